// Stands in for Firebase measurement's app lifecycle component.
package measurement;

import session.SessionTracker;

public class LifecycleManager {
    public Object measurement;
    public boolean inBackground;
    public SessionTracker sessionTracker;
    public void checkOnWorker() {}
}
