// Stands in for AbstractResolvableFuture.Listener.
package futures;

public class ListenerNode {
}
