// Stands in for the gms ads crash reporter; reports nothing.
package com.google.android.gms.internal.ads;

public class Cb {
    public static Cb a(android.content.Context context) { return new Cb(); }
    public void c(String where, Throwable th) {}
}
