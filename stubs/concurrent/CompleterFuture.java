// Stands in for CallbackToFutureAdapter.SafeFuture.
package concurrent;

public class CompleterFuture {
    public final Delegate delegate = new Delegate();
    public CompleterFuture(FutureCompleter completer) {}
    /**
     * fail stores nothing and always answers true, unlike a real future, which keeps the error.
     */
    public static class Delegate { public boolean fail(Throwable t) { return true; } }
}
