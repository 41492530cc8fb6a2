// Stands in for Firebase measurement's remote result receiver binder.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface L_2 {
    void c3(Object result) throws RemoteException;
}
