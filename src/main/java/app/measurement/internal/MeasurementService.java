/*
 * Declares the remote measurement service's operations as a Binder interface: session and app
 * lifecycle signals, event and user-property logging, queries, and listener or callback
 * registration. MeasurementServiceProxy implements each method by writing its arguments to a
 * Parcel in a fixed order and sending them under a fixed transaction code, so each signature here
 * fixes what goes over the wire.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * The proxy writes the event before the string, the reverse of this parameter order, and
     * returns the reply's byte array.
     */
    byte[] computeEventBytes(String str, EventParcel event);

    void endSession(AppMetadata info);

    String getAppInstanceId(AppMetadata info);

    List getConditionalUserProperties(String str, String str2, AppMetadata info);

    List getConditionalUserPropertiesForApp(String str, String str2, String str3);

    SessionInfo getSessionInfo(AppMetadata info);

    List getUserProperties(String str, String str2, String str3, boolean z);

    List getUserPropertiesForApp(String str, String str2, boolean z, AppMetadata info);

    void handleAppBackground(AppMetadata info);

    void handleAppForeground(AppMetadata info);

    void logEvent(EventParcel event, AppMetadata info);

    void recordEventTime(long j, String str, String str2, String str3);

    void registerCallback(AppMetadata info, CallbackRequest request);

    void registerEventListener(AppMetadata info, ListenerRequest request, EventListener listener);

    void resetData(AppMetadata info);

    void sendEventBundle(AppMetadata info, Bundle bundle, BundleCallback callback);

    void setDefaultEventParameters(Bundle bundle, AppMetadata info);

    void setUserProperty(UserAttributeParcel attribute, AppMetadata info);

    void startSession(AppMetadata info);

    void storeConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata info);

    void unregisterApp(AppMetadata info);

    void uploadBatches(AppMetadata info);
}
