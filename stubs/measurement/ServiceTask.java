// Stands in for a Firebase measurement service call (no service here: does nothing).
package measurement;

public class ServiceTask implements Runnable {
    public ServiceTask(Object client, int kind) {}
    public ServiceTask(Object client, Object data, int kind) {}
    @Override public void run() {}
}
