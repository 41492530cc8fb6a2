// Stands in for concurrent-futures AbstractResolvableFuture.
package futures;

public class FutureBase {
}
