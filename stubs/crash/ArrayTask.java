// Stands in for the Crashlytics task holding its session controller.
package crash;

public class ArrayTask {
    public CrashSessionController controller;
}
