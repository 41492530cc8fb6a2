/*
 * implements EventCallback on the inherited base class: sendEvent writes the given handler into a
 * Parcel before passing that Parcel to the inherited call, and the constructor hands its arguments
 * straight to the superclass
 */
package app.measurement.internal;

import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.measurement.internal.EventCallback;

import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.measurement.y_2;

public final class EventProxy extends d5_2 implements EventCallback {
    @Override
    public final void sendEvent(CallbackConfig handler) {
        Parcel parcel = O();
        y_2.c(parcel, handler);
        C2(parcel);
    }

    public EventProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
