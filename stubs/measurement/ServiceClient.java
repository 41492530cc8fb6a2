// Stands in for the Firebase measurement service client (no service to connect to).
package measurement;

import android.content.ComponentName;

public class ServiceClient {
    public Object measurement;
    public static void connect(ServiceClient client, ComponentName name) {}
    public void checkOnWorker() {}
    public void checkConnected() {}
    public boolean isConnected() { return false; }
    public SessionSnapshot snapshot(boolean background) { return new SessionSnapshot(); }
    public void enqueue(Runnable task) {}
}
