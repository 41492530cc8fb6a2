// Stands in for the shrunk name of app.tasks.DeferredCall (kind, target) as a Runnable.
package A1;

import app.tasks.DeferredCall;

public final class o_2 implements Runnable {
    private final DeferredCall call;

    public o_2(Object target, int type) {
        call = new DeferredCall(target, type);
    }

    @Override
    public void run() {
        call.run();
    }
}
