// Stands in for a Firebase measurement component holding the clock.
package app.measurement.internal;

public interface ClockProvider {
    Object getClock();
}
