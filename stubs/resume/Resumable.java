// Stands in for a Kotlin continuation once intercepted (kotlin.coroutines.Continuation), as
// AlarmHelper's coroutine start passes it on.
package resume;

import kotlin.coroutines.Continuation;

public final class Resumable {
    public final Continuation continuation;

    public Resumable(Continuation continuation) {
        this.continuation = continuation;
    }
}
