// Stands in for the concurrent-futures completion lambda.
package bridge;

public class CompletionHandler {
    public CompletionHandler(Object completer, int kind, Object task) {}
}
