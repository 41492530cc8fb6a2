// Stands in for Firebase measurement's remote event listener binder.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface Q_2 {
    void b3(long time, Bundle params, String name, String origin) throws RemoteException;
}
