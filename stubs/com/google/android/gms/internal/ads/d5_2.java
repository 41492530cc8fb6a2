// Stands in for a gms binder proxy (descriptor D, remote C).
package com.google.android.gms.internal.ads;

public class d5_2 implements android.os.IInterface {
    public String D;
    public android.os.IBinder C;
    public d5_2() {}
    public d5_2(android.os.IBinder remote, String descriptor, int kind) { C = remote; D = descriptor; }
    @Override public android.os.IBinder asBinder() { return C; }
    public android.os.Parcel O() {
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeInterfaceToken(D);
        return data;
    }
    public android.os.Parcel c0(android.os.Parcel data, int code) {
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            C.transact(code, data, reply, 0);
            reply.readException();
        } catch (android.os.RemoteException e) {
            // A RemoteException becomes IllegalStateException here; the gms proxy lets it
            // propagate.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }
    public void H1(android.os.Parcel data, int code) { c0(data, code).recycle(); }
    public void C2(android.os.Parcel data) {
        try {
            C.transact(1, data, null, 1);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
