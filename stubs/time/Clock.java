// Stands in for datatransport Clock.
package time;

public class Clock {
    public Clock(int kind) {}
}
