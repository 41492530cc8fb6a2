// Stands in for gms Tasks' whenAll counter.
package sync;

public class CountDownLatchHolder {
    public final Object lock = new Object();
    public boolean closed;
    public int remaining;
    public void fail(Exception e) { closed = true; }
    public void finish() { closed = true; }
}
