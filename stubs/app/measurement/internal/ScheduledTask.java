// Stands in for a Firebase measurement delayed task.
package app.measurement.internal;

public class ScheduledTask {
    public long delay;
    public void execute() {}
    public void cancel() {}
}
