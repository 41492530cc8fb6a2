// Stands in for Firebase measurement's trigger registration.
package measurement;

public class TriggerRegistrar {
    public Object measurement;
    public PendingJob pendingJob;
    public void checkOnWorker() {}
    public void checkConnected() {}
}
