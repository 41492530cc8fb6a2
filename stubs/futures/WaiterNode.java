// Stands in for AbstractResolvableFuture.Waiter.
package futures;

public class WaiterNode {
}
