// Stands in for a frame dispatcher that flushes queued frames.
package frames;

public class Dispatcher {
    public static void flush(Dispatcher dispatcher) {}
}
