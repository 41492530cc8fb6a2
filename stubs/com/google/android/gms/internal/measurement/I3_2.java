// Stands in for a gms-measurement flag check.
package com.google.android.gms.internal.measurement;

public final class I3_2 {
    public static void b() {}
}
