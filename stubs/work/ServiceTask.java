// Stands in for a measurement service call (upload status update); does nothing.
package work;

public class ServiceTask implements Runnable {
    public ServiceTask(Object client, Object metadata, Object update, int kind, boolean flag) {}
    public void run() {}
}
