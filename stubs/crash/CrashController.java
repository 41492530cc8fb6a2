// Stands in for Crashlytics CrashlyticsController.
package crash;

public class CrashController {
    public Worker backgroundWorker = new Worker();
    public static class Worker { public final Queue taskQueue = new Queue(); }
    /**
     * submit never runs the job, unlike the Crashlytics background worker; the returned task is
     * already complete with a null result.
     */
    public static class Queue { public tasks.Task submit(Object job) { tasks.Task t = new tasks.Task(); t.setResult(null); return t; } }
}
