// Stands in for concurrent-futures ResolvableFuture.
package concurrent;

public class PendingFuture {
}
