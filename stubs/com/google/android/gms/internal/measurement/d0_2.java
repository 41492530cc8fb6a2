// Stands in for the measurement register-listener runnable; does nothing.
package com.google.android.gms.internal.measurement;

public class d0_2 implements Runnable {
    public d0_2(m0_2 service, j0_2 wrapper, int kind) {}
    public void run() {}
}
