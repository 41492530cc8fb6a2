// Stands in for kotlin-stdlib's createCoroutineUnintercepted / intercepted, as AlarmHelper calls them.
package starter;

import functions.BinaryFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import resume.Resumable;
import tasks.TaskCallback;

public final class CoroutineStarter {

    public static Continuation create(BinaryFunction block, TaskCallback receiver, TaskCallback completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Resumable intercept(Continuation continuation) {
        // Wraps the intercepted continuation in Resumable, where Kotlin returns it directly.
        return new Resumable(IntrinsicsKt.intercepted(continuation));
    }
}
