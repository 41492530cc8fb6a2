// Stands in for the UMP consent SDK's listener runnable; kind 0 tells the listener the form is presented.
package messaging;

/**
 * Stands in for the UMP consent SDK's listener runnable; kind 0 tells the listener the form is
 * presented.
 */
public final class ListenerTask implements Runnable {

    public final AdFormListener listener;
    public final int kind;

    public ListenerTask(AdFormListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onPresented();
    }
}
