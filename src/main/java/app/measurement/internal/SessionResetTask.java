/*
 * Runs one of two jobs chosen by mode: storing a new session timeout duration, or wiping the
 * frontend's analytics state. The reset path restarts engagement timing, resets the app identity,
 * clears stored preferences and the local store, then hands a task to the service client and
 * resets the session timeout tracker. The same long field is the timeout in mode 0 and the stored
 * reset time otherwise.
 */
package app.measurement.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;
import measurement.ServiceTask;

import tracking.EngagementTracker;

/** Mode 0 stores a new session timeout; any other mode resets the stored analytics data. */
public final class SessionResetTask implements Runnable {
    public final int mode;

    public final MeasurementFrontend owner;
    public final long timeout;

    public SessionResetTask(MeasurementFrontend frontend, long j, int mode) {
        this.mode = mode;
        this.owner = frontend;
        this.timeout = j;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            MeasurementContext context = (MeasurementContext) this.owner.context;
            MeasurementPreferences preferences = context.preferences;
            // The preferences store is readied before its sessionTimeout preference is written.
            MeasurementContext.ensureStoreReady(preferences);
            LongPreference sessionTimeout = preferences.sessionTimeout;
            long j = this.timeout;
            sessionTimeout.set(j);
            MeasurementLog log = context.log;
            // The logger is readied before the debug line, which records the new duration, for
            // example 1800000.
            MeasurementContext.ensureLoggerReady(log);
            log.debug.logValue("Session timeout duration set", Long.valueOf(j));
            return;
        }
        MeasurementFrontend frontend = this.owner;
        // Both checks run before any state is touched, so a reset from the wrong thread or before
        // initialization stops here.
        frontend.checkOnWorkerThread();
        frontend.checkInitialized();
        MeasurementContext context = (MeasurementContext) frontend.context;
        MeasurementLog log = context.log;
        MeasurementContext.ensureLoggerReady(log);
        log.debug.log("Resetting analytics data (FE)");
        SessionManager sessionManager = context.sessionManager;
        MeasurementContext.ensureComponentReady(sessionManager);
        sessionManager.checkOnWorkerThread();
        EngagementTracker tracker = sessionManager.engagementTracker;
        ((ScheduledTask) tracker.pendingTask).cancel();
        MeasurementContext trackerContext = (MeasurementContext) ((SessionManager) tracker.owner).context;
        long j;
        // With the flag on, start and last time both become the current elapsed realtime, for
        // example 5000 ms each; with it off, both are zeroed.
        if (trackerContext.config.isEnabled(null, MeasurementFlags.RECORD_ENGAGEMENT_START)) {
            trackerContext.clock.getClass();
            j = SystemClock.elapsedRealtime();
            tracker.startTime = j;
        } else {
            tracker.startTime = 0L;
            j = 0L;
        }
        tracker.lastTime = j;
        context.getAppIdentity().reset();
        // Captured before the preferences change, so it reflects whether collection was disabled
        // at the moment of reset.
        boolean z = !context.isEnabled();
        MeasurementPreferences preferences = context.preferences;
        MeasurementContext.ensureStoreReady(preferences);
        preferences.resetTime.set(this.timeout);
        MeasurementContext prefsContext = (MeasurementContext) preferences.context;
        MeasurementPreferences currentPreferences = prefsContext.preferences;
        MeasurementContext.ensureStoreReady(currentPreferences);
        // storedId is written only when it currently holds a non-empty value.
        if (!TextUtils.isEmpty(currentPreferences.storedId.get())) {
            preferences.storedId.set(null);
        }
        preferences.lastUploadTime.set(0L);
        preferences.lastUploadAttemptTime.set(0L);
        // The measurement-enabled setting is rewritten only when config does not fix the
        // collection flag.
        if (!prefsContext.config.isCollectionFlagFixed()) {
            preferences.setMeasurementEnabled(z);
        }
        preferences.storedReferrer.set(null);
        preferences.referrerTime.set(0L);
        preferences.defaultEventParams.set(null);
        ServiceClient client = context.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        // Metadata is built before prepareReset and the local store clear, then handed to the
        // service task.
        AppMetadata metadata = client.buildAppMetadata(false);
        client.prepareReset();
        ((MeasurementContext) client.context).getLocalStore().clear();
        client.runOnService(new ServiceTask(client, metadata, 0));
        MeasurementContext.ensureComponentReady(sessionManager);
        sessionManager.timeoutTracker.reset();
        // Records whether the reset ran while collection was disabled, using the value captured
        // before the preferences changed.
        frontend.resetWhileDisabled = z;
        context.getServiceClient().requestValue(new AtomicReference<>());
    }
}
