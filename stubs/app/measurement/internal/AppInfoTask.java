// Stands in for a Firebase measurement service call (no service: does nothing).
package app.measurement.internal;

public class AppInfoTask implements Runnable {
    public AppInfoTask(Object client, Object appInfo, int kind) {}
    @Override public void run() {}
}
