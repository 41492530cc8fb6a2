// Stands in for a Firebase measurement service call (no service: does nothing).
package E2;

public class ServiceCall implements Runnable {
    public ServiceCall(Object client, Object result, Object info, Object data, int kind) {}
    @Override public void run() {}
}
