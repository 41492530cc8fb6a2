// Stands in for datatransport SchedulerConfig provider.
package scheduling;

public interface SchedulerConfigProvider {
    Object get();
}
