// Stands in for Firebase measurement's event callback binder (sendEvent).
package com.google.android.gms.measurement.internal;

import android.os.IInterface;
import app.measurement.internal.CallbackConfig;

public interface EventCallback extends IInterface {
    void sendEvent(CallbackConfig config);
}
