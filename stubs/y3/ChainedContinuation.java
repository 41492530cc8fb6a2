// Stands in for gms SuccessContinuation.
package y3;

public interface ChainedContinuation {
    PendingTask continueFrom(Object result) throws Exception;
}
