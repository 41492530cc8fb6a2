/*
 * implements TypedListCallback: sendList writes the list with Parcel.writeTypedList, so its
 * elements must be Parcelable, and the constructor passes binder, descriptor and int to the
 * superclass
 */
package app.measurement.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.d5_2;

import java.util.List;

public final class TypedListProxy extends d5_2 implements TypedListCallback {
    @Override
    public final void sendList(List list) {
        Parcel parcel = O();
        parcel.writeTypedList(list);
        C2(parcel);
    }

    public TypedListProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
