/*
 * Client side of the measurement service over Binder: each method packs its arguments into a
 * Parcel and sends it with a numeric transaction code that picks the remote operation. Methods
 * with a result read it from the returned reply Parcel and then recycle that Parcel, while void
 * methods read nothing back. Because the remote side reads fields by position, the order of writes
 * in each method is part of the contract.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.measurement.y_2;

import java.util.ArrayList;
import java.util.List;

/** Binder proxy: each call writes its arguments and sends them with the matching transaction code. */
public final class MeasurementServiceProxy extends d5_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The interface descriptor string must equal the one the service side checks, or its calls
        // will fail.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void storeConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata info) {
        Parcel data = O();
        y_2.c(data, property);
        y_2.c(data, info);
        // Property goes before metadata and code 12 selects this operation, so the write order and
        // the code must both match what the service expects.
        H1(data, 12);
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadata info) {
        Parcel data = O();
        y_2.c(data, event);
        y_2.c(data, info);
        H1(data, 1);
    }

    @Override
    public final void resetData(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 25);
    }

    @Override
    public final void recordEventTime(long j, String str, String str2, String str3) {
        Parcel data = O();
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // The long goes first, followed by the three strings in parameter order; changing this
        // order shifts every field the service reads.
        H1(data, 10);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2, AppMetadata info) {
        Parcel data = O();
        data.writeString(str);
        data.writeString(str2);
        y_2.c(data, info);
        Parcel reply = c0(data, 16);
        // The typed list is built from the reply before recycle, since a recycled Parcel goes back
        // to the pool and must not be read again.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) {
        Parcel data = O();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = y_2.a;
        // The flag is sent as an int, so true becomes 1 and false becomes 0.
        data.writeInt(z ? 1 : 0);
        Parcel reply = c0(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        Parcel reply = c0(data, 11);
        // readString yields null when the service wrote a null string, so callers can receive null
        // here.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void uploadBatches(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 6);
    }

    @Override
    public final void registerEventListener(AppMetadata info, ListenerRequest request, EventListener listener) {
        Parcel data = O();
        y_2.c(data, info);
        y_2.c(data, request);
        y_2.d(data, listener);
        // Info, request and listener are written in that order before code 29 is sent.
        H1(data, 29);
    }

    @Override
    public final void sendEventBundle(AppMetadata info, Bundle bundle, BundleCallback callback) {
        Parcel data = O();
        y_2.c(data, info);
        y_2.c(data, bundle);
        y_2.d(data, callback);
        H1(data, 31);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, AppMetadata info) {
        Parcel data = O();
        y_2.c(data, bundle);
        y_2.c(data, info);
        H1(data, 19);
    }

    @Override
    public final void endSession(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 26);
    }

    @Override
    public final void startSession(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 20);
    }

    @Override
    public final SessionInfo getSessionInfo(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        Parcel reply = c0(data, 21);
        // The session info is read from the reply before the reply is recycled.
        SessionInfo sessionInfo = (SessionInfo) y_2.a(reply, SessionInfo.CREATOR);
        reply.recycle();
        return sessionInfo;
    }

    @Override
    public final void unregisterApp(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 18);
    }

    @Override
    public final void registerCallback(AppMetadata info, CallbackRequest request) {
        Parcel data = O();
        y_2.c(data, info);
        y_2.c(data, request);
        H1(data, 30);
    }

    @Override
    public final List getUserPropertiesForApp(String str, String str2, boolean z, AppMetadata info) {
        Parcel data = O();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = y_2.a;
        data.writeInt(z ? 1 : 0);
        // Here the metadata comes after the two strings and the flag, unlike most methods, where
        // it leads or follows a single parcelable.
        y_2.c(data, info);
        Parcel reply = c0(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String str, String str2, String str3) {
        Parcel data = O();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = c0(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void handleAppForeground(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 4);
    }

    @Override
    public final void setUserProperty(UserAttributeParcel attribute, AppMetadata info) {
        Parcel data = O();
        y_2.c(data, attribute);
        y_2.c(data, info);
        H1(data, 2);
    }

    @Override
    public final byte[] computeEventBytes(String str, EventParcel event) {
        Parcel data = O();
        // The event is written before the string even though the parameters run the other way; the
        // service reads them in this wire order.
        y_2.c(data, event);
        data.writeString(str);
        Parcel reply = c0(data, 9);
        // createByteArray reads a length-prefixed array and yields null when the service wrote a
        // null array.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void handleAppBackground(AppMetadata info) {
        Parcel data = O();
        y_2.c(data, info);
        H1(data, 27);
    }
}
