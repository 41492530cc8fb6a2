// Stands in for Firebase measurement's event frontend (events are only logged, nothing is sent).
package app.measurement.internal;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import app.measurement.tasks.EventInterceptorProxy;
import supplier.Adapter;

public class EventManager {
    public Object hub, host, service;
    public Adapter adapter;
    public EventInterceptorProxy interceptor;
    public TcfPrefsListener tcfPrefsListener;
    public DelayedTask tcfTask, triggerUriTask;
    public RetryTask retryTask;
    public boolean registrationInProgress, backgroundRestricted;
    public int retryDelaySeconds = 1;
    public final AtomicReference appInstanceId = new AtomicReference();
    private final List triggerUris = new ArrayList(), uriSources = new ArrayList();
    public void checkThread() {}
    public void checkOnWorkerThread() {}
    public void checkInitialized() {}
    public void prepare(EventRecord event) {}
    public static void dispatch(EventManager manager, EventRecord event, long delayMillis, boolean replace) { Log.d("FA", "event " + event); }
    public List triggerUriQueue() { return triggerUris; }
    public List pendingUriSources() { return uriSources; }
    public void processTriggerUris() { triggerUris.clear(); }
    public void registerNextTrigger() {}
    public void setConsent(ConsentSettings consent, boolean persist) {}
    public void updateConsent(ConsentSettings consent) {}
    public void setDmaConsent(DmaConsent consent, boolean persist) {}
    public void setUserProperty(String origin, String name, String value, boolean fromApi, long timeMillis) {}
    public void setMeasurementEnabled(Boolean enabled, boolean persist) {}
    public void refreshTcfData() {}
    public void startCollection() {}
    public Object runtime;
}
