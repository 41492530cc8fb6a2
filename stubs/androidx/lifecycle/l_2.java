// Stands in for Lifecycle.Event under its shrunk name (the two events ProcessLifecycleOwner sends).
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
