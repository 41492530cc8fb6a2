// Stands in for Firebase measurement's local event store (none here).
package app.measurement.internal;

public class LocalStore {
    public LocalStore(Object hub) {}
    public void initialize() {}
    public void reset() {}
    public void clear() {}
}
