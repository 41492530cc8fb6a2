// Stands in for the measurement logEvent runnable; logs nothing.
package events;

public class LogEventTask implements Runnable {
    public LogEventTask(Object callback, String origin, String name, android.os.Bundle params) {}
    /**
     * Logs nothing, while the measurement SDK logs the event.
     */
    public void run() {}
}
