/*
 * runnable holding an EventManager, an EventRecord, a delay in milliseconds and a replace flag.
 * When run, it first passes the record to prepare and then hands manager, record, delay and flag
 * to the static EventManager.dispatch
 */
package app.measurement.internal;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final EventRecord event;
    public final long delayMillis;
    public final boolean replace;
    public final EventManager manager;

    public DeferredTask(EventManager manager, EventRecord event, long delayMillis, boolean replace, int mode) {
        this.mode = mode;
        this.event = event;
        this.delayMillis = delayMillis;
        this.replace = replace;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // both branches make the same two calls in the same order, so mode 0 and every other mode
        // value lead to the same result
        switch (mode) {
            case 0: {
                EventRecord event = this.event;
                EventManager manager = this.manager;

                manager.prepare(event);
                EventManager.dispatch(manager, event, delayMillis, replace);
                return;
            }
            default: {
                EventRecord event = this.event;
                EventManager manager = this.manager;

                manager.prepare(event);
                EventManager.dispatch(manager, event, delayMillis, replace);
                return;
            }
        }
    }
}
