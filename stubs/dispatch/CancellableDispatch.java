// Stands in for kotlinx-coroutines' resumeCancellableWith, as AlarmHelper calls it.
package dispatch;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import resume.Resumable;

public final class CancellableDispatch {

    public static void resumeCancellable(Object result, Resumable resumable) {
        DispatchedContinuationKt.resumeCancellableWith(resumable.continuation, result, null);
    }
}
