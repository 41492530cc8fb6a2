// Stands in for gms TaskExecutors.
package tasks;

public class TaskExecutors {
    /**
     * Runs on the calling thread; gms posts to the main thread.
     */
    public static final java.util.concurrent.Executor MAIN_THREAD = Runnable::run;
}
