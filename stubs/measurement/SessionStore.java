// Stands in for Firebase measurement's session store.
package measurement;

public class SessionStore {
    public SessionStore(Object controller) {}
    public void initialize() {}
}
