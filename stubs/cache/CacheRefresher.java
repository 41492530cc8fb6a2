// Stands in for Crashlytics UserMetadata's key-cache writer.
package cache;

public class CacheRefresher {
    public Object pendingRef;
    public Object entryRef;
    public Object config;
    public boolean tag;
}
