// Stands in for a gms Tasks continuation runner.
package y3;

public class ContinuationRunner implements SuccessCallback, FailureCallback, CancelCallback {
    public final PendingTask resultTask = new PendingTask();
    /**
     * Never applied here, while gms applies it once the source task completes.
     */
    public Continuation continuation;
    @Override public void onSuccess(Object result) { resultTask.setResult(result); }
    @Override public void onFailure(Exception e) { resultTask.setException(e); }
    @Override public void onCanceled() { resultTask.setCanceled(); }
    public interface Continuation { Object apply(PendingTask task) throws Exception; }
}
