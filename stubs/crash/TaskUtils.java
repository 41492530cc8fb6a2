// Stands in for Crashlytics Utils.awaitEvenIfOnMainThread.
package crash;

public class TaskUtils {
    /**
     * Returns task.result without waiting, while Crashlytics blocks until the task completes or
     * times out.
     */
    public static Object await(tasks.Task task) throws InterruptedException, java.util.concurrent.TimeoutException { return task.result; }
}
