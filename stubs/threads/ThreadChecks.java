// Stands in for Crashlytics thread checks; checks nothing.
package threads;

public class ThreadChecks {
    public static void checkBlockingThread() {}
}
