// Stands in for gms TaskExecutors.
package y3;

import h.InlineExecutor;

public final class TaskRunners {
    public static final InlineExecutor inline = new InlineExecutor();
}
