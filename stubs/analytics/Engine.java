// Stands in for the Firebase Analytics service hub as the merged logger sees it.
package analytics;

public class Engine {
    public Logger logger;
    public Worker worker;
    public Preferences prefs;
    public Object clock;
    public Config config;
    public static void checkActive(Object component) {}
    public static void checkInitialized(Object component) {}
    public boolean isDisabled() { return true; }
    public static class Config { public long getLong(String appId, Flag flag) { return 0L; } }
}
