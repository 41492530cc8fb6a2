// Stands in for DefaultAnalyticsCollector's listener lambdas; tells the listener nothing.
package analytics;

public class ListenerCall implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int kind;
    public ListenerCall(int kind) { this.kind = kind; }
    @Override public void invoke(Object listener) {}
}
