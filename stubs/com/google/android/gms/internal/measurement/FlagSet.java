// Stands in for a gms-measurement phenotype flag set (static instance wrapping a memoized supplier of its flags).
package com.google.android.gms.internal.measurement;

public class FlagSet {
    public final Memo B = new Memo();
    public Object get() { return B.B; }
    public static final class Memo { public Object B; }
}
