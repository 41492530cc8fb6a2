// Stands in for Crashlytics thread checks; checks nothing.
package threading;

public class ThreadChecks {
    public static void checkNetworkThread() {}
    public static void checkFileThread() {}
}
