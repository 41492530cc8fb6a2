// Stands in for a Crashlytics startup task.
package startup;

public class StartupTask {
    public Object controller;
}
