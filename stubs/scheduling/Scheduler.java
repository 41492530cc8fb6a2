// Stands in for datatransport Scheduler.
package scheduling;

public interface Scheduler {
}
