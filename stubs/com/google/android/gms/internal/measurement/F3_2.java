// Stands in for a gms-measurement phenotype flag holder.
package com.google.android.gms.internal.measurement;

public class F3_2 {
    public static final FlagSet C = new FlagSet();
}
