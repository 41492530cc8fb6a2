// Stands in for the telemetry failure listener.
package listeners;

public class TaggedListener {
    public TaggedListener(Object owner, long time, int kind) {}
}
