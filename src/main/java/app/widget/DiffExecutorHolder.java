package app.widget;

import java.util.concurrent.ExecutorService;

/**
 * The shared background executor of the search list's differ (AsyncDifferConfig.Builder's
 * sDiffExecutor and its lock).
 */
public final class DiffExecutorHolder {
    /**
     * Hold this lock while checking and setting executor, so only one is shared.
     */
    public static final Object lock = new Object();
    public static ExecutorService executor;
}
