// Stands in for gms Tasks Continuation / SuccessContinuation; each role answers its own call.
package tasks;

public interface Continuation {
    default Object then(Task task) { throw new UnsupportedOperationException(); }
    default Object sendCachedReports(Object result) { throw new UnsupportedOperationException(); }
}
