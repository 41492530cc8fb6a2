// Stands in for the measurement logEvent runnable; does nothing.
package com.google.android.gms.internal.measurement;

public class X_2 implements Runnable {
    public X_2(m0_2 service, String origin, String name, android.os.Bundle params, boolean flag, int kind) {}
    public void run() {}
}
