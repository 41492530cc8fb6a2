// Stands in for concurrent-futures CallbackToFutureAdapter.Completer.
package concurrent;

public class FutureCompleter {
    public Object cancellationFuture;
    public Object future;
    public Object tag;
}
