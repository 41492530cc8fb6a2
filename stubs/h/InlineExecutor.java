// Stands in for gms Tasks' inline executor.
package h;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override public void execute(Runnable command) { command.run(); }
}
