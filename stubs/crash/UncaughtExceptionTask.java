// Stands in for Crashlytics' uncaught-exception report task.
package crash;

public class UncaughtExceptionTask {
    public UncaughtExceptionTask(CrashController controller, long time, Throwable e, Thread thread, settings.SettingsProvider provider) {}
}
