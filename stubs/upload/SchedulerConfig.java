// Stands in for datatransport SchedulerConfig.
package upload;

public interface SchedulerConfig {
}
