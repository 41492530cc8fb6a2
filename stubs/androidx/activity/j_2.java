// Stands in for androidx.activity's back-callback holder with a pending runnable.
package androidx.activity;

public class j_2 {
    public Runnable C;
}
