// Stands in for AppMeasurementSdk's core (zzdf); no service, nothing is run.
package com.google.android.gms.internal.measurement;

public class m0_2 {
    public String a = "FA";
    public final java.util.ArrayList e = new java.util.ArrayList();
    public Service i;
    public void b(Runnable task) {}
    public interface Service { void registerOnMeasurementEventListener(Object listener) throws android.os.RemoteException; }
}
