/*
 * Wraps one target object and an integer kind into a single Runnable, so many small deferred
 * actions can share one class. run() switches on kind, casts target to the type that branch
 * expects, and performs that branch's action: UI refreshes, clearing an expired app set ID,
 * billing and consent-form callbacks, measurement lifecycle and upload setup, a scheduler wait
 * loop, or a journal cache flush. The kind and the target's runtime type must match, or the cast
 * throws ClassCastException. The longer branches are split into private helpers that read the same
 * target field.
 */
package app.task;

import bridge.MeasurementRef;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import app.consent.ConsentManager;
import brivorio.miradio.global.AppPreferences;
import okio.Okio;
import com.kyleduo.switchbutton.SwitchButton;

import inject.DelegateHolder;

import check.Checks;

import java.io.IOException;

import widget.StateView;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingRequest;
import billing.BillingResults;
import billing.ConnectionTask;
import billing.LinkedProvider;
import billing.UploadTrigger;

import consentsdk.ConsentComponent;
import consentsdk.ConsentError;
import consentsdk.ConsentInfo;
import consentsdk.FormBuilder;
import consentsdk.FormCallback;
import consentsdk.FormConfig;
import consentsdk.FormLoader;
import consentsdk.FormRepository;
import consentsdk.MainThread;
import consentsdk.ModuleProvider;
import consentsdk.SingletonProvider;

import measurement.BackgroundEvent;
import measurement.ConfigSource;
import measurement.Flag;
import measurement.Flags;
import measurement.LifecycleManager;
import measurement.LongPreference;
import measurement.Measurement;
import measurement.MeasurementConfig;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementStore;
import measurement.MeasurementUtils;
import measurement.PendingJob;
import measurement.PersistedState;
import measurement.ServiceClient;
import measurement.ServiceLink;
import measurement.ServiceTask;
import measurement.SessionSnapshot;
import measurement.SessionStore;
import measurement.SessionTimer;
import measurement.SnapshotTask;
import measurement.TriggerRegistrar;
import measurement.TriggerTask;
import measurement.UploadComponent;
import measurement.UploadController;
import measurement.UploadObserver;
import measurement.UploadQueue;
import measurement.WorkerThread;

import work.DeferredAction;

import analytics.AnalyticsTracker;
import appset.NavigationPresenter;
import cache.JournalCache;
import callback.ConsentListener;
import app.compat.AppRuntimeInfo;
import app.consent.ConsentFormPresenter;
import app.consent.ConsentSnapshot;
import executor.ExecutorSource;
import factory.CompositeProvider;
import config.AppConfig;
import listener.CompletionListener;
import listener.ListenerSlot;
import messaging.ClientRecord;
import provider.ValueHolder;
import scheduler.TaskScheduler;
import session.SessionTracker;
import settings.SettingsManager;
import sink.DiscardingSink;

/**
 * Instances are immutable once built, so the same runner can be posted more than once and repeats
 * the same action against the same target each time.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(): kinds 0 through 20 each have their own case, and any other
     * value falls to the default branch, which treats target as a ListenerSlot.
     */
    public final int kind;
    /**
     * Cast per kind inside run(), so whoever builds the runner must pass an object of the type
     * that kind's branch expects.
     */
    public final Object target;

    /**
     * Fixes kind to 17, the upload controller initialization branch, so callers need not know the
     * number.
     */
    public TaskRunner(UploadController delegate, AppRuntimeInfo serviceArg) {
        this.kind = 17;
        this.target = delegate;
    }

    /**
     * Fixes kind to 13, which makes run() resume uploads on the trigger's controller.
     */
    public TaskRunner(UploadTrigger analyticsOrchestrator, boolean resetConnection) {
        this.kind = 13;
        this.target = analyticsOrchestrator;
    }

    /**
     * General form; the caller is responsible for pairing kind with a target of the matching type.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AnimatedDrawable drawable = (AnimatedDrawable) target;
                // Resets the drawable before invalidating it, so the redraw starts from the reset
                // frame.
                drawable.reset(true);
                drawable.invalidateSelf();
                return;
            case 1:
                ((SwitchButton) target).setPressed(false);
                return;
            case 2:
                StateView appCompat = (StateView) target;
                // Clears the pending state before drawableStateChanged(), so the refresh uses the
                // view's current state.
                appCompat.pendingState = null;
                appCompat.drawableStateChanged();
                return;
            case 3:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 4:
                NavigationPresenter drawerHeader = (NavigationPresenter) target;
                Context context = (Context) drawerHeader.context;
                // A stored -1 (the default) means no last-used time was ever recorded; the
                // deletion time then stays -1 and nothing is removed. For a stored time of 1,000
                // ms, removal happens only once the clock passes 33,696,001,000 ms.
                long startTimeMillis = NavigationPresenter.preferences(context).getLong("app_set_id_last_used_time", -1L);
                // The app set ID is cleared once it has gone unused for 390 days.
                long calculateDeletionTime = startTimeMillis == -1 ? -1L : startTimeMillis + 33696000000L;
                if (calculateDeletionTime != -1 && System.currentTimeMillis() > calculateDeletionTime) {
                    Context context2 = (Context) drawerHeader.context;
                    // The ID and its timestamp live in separate preference stores and are removed
                    // one after the other; commit() returns false on failure, which is only
                    // logged, so a failed first removal does not stop the second.
                    if (!NavigationPresenter.preferences(context2).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context2.getPackageName());
                        // The ternary falls back to the bare message when the package name is
                        // empty, so the logged prefix is the same either way.
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context2.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context2.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 5:
                ClientRecord manager = (ClientRecord) target;
                // Unregisters the client by using its messenger's binder as the key into the
                // service's client collection.
                manager.service.clients.remove(((Messenger) manager.channel.messenger).getBinder());
                return;
            case 6:
                StringBuilder message = (StringBuilder) target;
                // Kinds 6 and 7 exist only to throw on whatever thread runs them: 6 raises an NPE
                // with the builder's text, 7 wraps a checked exception in a RuntimeException.
                throw new NullPointerException(message.toString());
            case 7:
                RuntimeException runtimeException = new RuntimeException((Exception) target);
                throw runtimeException;
            case 8:
                BillingRequest featuresCallback = (BillingRequest) target;
                BillingConnection errorCallback = (BillingConnection) featuresCallback.client;
                // Sets the connection state back to 0 and logs the unavailable outcome with two
                // fixed codes before completing the request with that same outcome, so the log and
                // the caller see identical results.
                errorCallback.setState(0);
                BillingOutcome unavailable = BillingResults.UNAVAILABLE;
                errorCallback.logResult(24, 6, unavailable);
                featuresCallback.complete(unavailable);
                return;
            case 9:
                ConsentError timeoutError = new ConsentError("Web view timed out.", 4);
                // getAndSet(null) takes the pending callback atomically, so at most one of the
                // timeout and any other completion path can deliver a result to it.
                FormCallback pendingCallback = (FormCallback) ((FormLoader) target).pendingCallback.getAndSet(null);
                if (pendingCallback != null) {
                    pendingCallback.onResult(timeoutError.toFormError());
                }
                return;
            case 10:
                runConsentFlow();
                return;
            case 11:
                waitUntilDue();
                return;
            case 12:
                flushBuffer();
                return;
            case 13:
                ((UploadController) ((UploadTrigger) target).controller).resumeUploads();
                return;
            case 14:
                ServiceClient repairTask = ((ServiceLink) target).client;
                // Builds an explicit component for the measurement service inside the
                // measurement's own context and asks the client to connect to it.
                ComponentName componentName = new ComponentName(((Measurement) repairTask.measurement).context, "com.google.android.gms.measurement.AppMeasurementService");
                ServiceClient.connect(repairTask, componentName);
                return;
            case 15:
                ServiceClient connectedTask = ((ServiceLink) ((ConnectionTask) target).link).client;
                WorkerThread connectedExecutor = ((Measurement) connectedTask.measurement).worker;
                // Checks that the worker is active before posting a service task of kind 2 to it.
                Measurement.requireActive(connectedExecutor);
                connectedExecutor.post(new ServiceTask(connectedTask, 2));
                return;
            case 16:
                // Background transition, run with the elapsed-realtime and wall-clock times
                // captured in the event.
                BackgroundEvent sessionTracker = (BackgroundEvent) target;
                LifecycleManager measurementManager = (LifecycleManager) sessionTracker.tracker.lifecycle;
                measurementManager.checkOnWorker();
                Measurement measurement = (Measurement) measurementManager.measurement;
                MeasurementLog logger = measurement.log;
                Measurement.requireActive(logger);
                logger.verboseLog.log("Application going to the background");
                MeasurementPrefs services = measurement.prefs;
                Measurement.requireInitialized(services);
                // Both the persisted flag and the manager's in-memory flag are set, so later reads
                // see the background state whether or not they go through preferences.
                services.backgrounded.set(true);
                measurementManager.checkOnWorker();
                measurementManager.inBackground = true;
                MeasurementConfig service = measurement.config;
                // The session is closed out at the captured elapsed time and its timer reset only
                // while measurement is not disabled.
                if (!service.isDisabled()) {
                    long elapsedRealtime = sessionTracker.elapsedMillis;
                    SessionTracker timingManager = measurementManager.sessionTracker;
                    timingManager.update(elapsedRealtime, false, false);
                    ((SessionTimer) timingManager.timer).reset();
                }
                MeasurementLog backgroundLogger = measurement.log;
                Measurement.requireActive(backgroundLogger);
                Long backgroundTimestamp = sessionTracker.timestampMillis;
                backgroundLogger.debugLog.logValue("Application backgrounded at: timestamp_millis", backgroundTimestamp);
                TriggerRegistrar cacheDump = measurement.triggers;
                Measurement.requireRegistered(cacheDump);
                cacheDump.checkOnWorker();
                cacheDump.checkConnected();
                Measurement registrarOwner = (Measurement) cacheDump.measurement;
                ServiceClient serviceClient = registrarOwner.serviceClient();
                serviceClient.checkOnWorker();
                serviceClient.checkConnected();
                // A connected service older than version 242600 gets no snapshot.
                boolean supportedDeviceState = true;
                // When no service is connected, the flag stays true and the snapshot is still
                // enqueued.
                if (serviceClient.isConnected()) {
                    MeasurementUtils measurementUtils = ((Measurement) serviceClient.measurement).utils;
                    Measurement.requireInitialized(measurementUtils);
                    supportedDeviceState = measurementUtils.serviceVersion() >= 242600;
                }
                if (supportedDeviceState) {
                    ServiceClient messageDigest = registrarOwner.serviceClient();
                    messageDigest.checkOnWorker();
                    messageDigest.checkConnected();
                    // Takes a snapshot and queues it on the same client as a kind-2 snapshot task.
                    SessionSnapshot unreportedState = messageDigest.snapshot(true);
                    messageDigest.enqueue(new SnapshotTask(messageDigest, unreportedState, 2));
                }
                if (service.isEnabled(null, Flags.SGTM_UPLOADS)) {
                    MeasurementUtils backupManager = measurement.utils;
                    Measurement.requireInitialized(backupManager);
                    Context applicationContext = measurement.context;
                    // Latency is 1000 ms when the utilities prefer fast upload for this package;
                    // otherwise it is the per-package UPLOAD_LATENCY flag value, for example a
                    // configured 30000 gives a 30 s minimum delay.
                    long millis = backupManager.prefersFastUpload(applicationContext.getPackageName(), service.overrides) ? 1000L : service.getLong(applicationContext.getPackageName(), Flags.UPLOAD_LATENCY);
                    Measurement.requireActive(backgroundLogger);
                    backgroundLogger.infoLog.logValue("[sgtm] Scheduling batch upload with minimum latency in millis", millis);
                    Measurement.requireNonNull(measurement.batchScheduler);
                    measurement.batchScheduler.schedule(millis);
                    return;
                }
                return;
            case 17:
                // Initialization order matters: each component is built with the controller,
                // initialized, then stored on it, and the store must exist before prepare() and
                // the trigger cleanup below use it.
                UploadController deviceIdentity = (UploadController) target;
                deviceIdentity.worker().checkOnWorker();
                deviceIdentity.observer = new UploadObserver(deviceIdentity);
                MeasurementStore connectionManager = new MeasurementStore(deviceIdentity);
                connectionManager.initialize();
                deviceIdentity.store = connectionManager;
                MeasurementConfig service2 = deviceIdentity.config();
                ConfigSource storage = deviceIdentity.configSource;
                Checks.notNull(storage);
                service2.source = storage;
                PersistedState identifiers = new PersistedState(deviceIdentity);
                identifiers.initialize();
                deviceIdentity.state = identifiers;
                UploadQueue timer = new UploadQueue(deviceIdentity);
                timer.initialize();
                deviceIdentity.queue = timer;
                UploadComponent logEvents = new UploadComponent(deviceIdentity, 1);
                logEvents.initialize();
                deviceIdentity.component = logEvents;
                SessionStore locationHandler = new SessionStore(deviceIdentity);
                locationHandler.initialize();
                deviceIdentity.sessions = locationHandler;
                UploadTrigger deviceStats = new UploadTrigger(deviceIdentity);
                deviceIdentity.trigger = deviceStats;
                // A count mismatch is only logged; initialization is still marked complete on the
                // next line.
                if (deviceIdentity.expectedComponents != deviceIdentity.initializedComponents) {
                    MeasurementLog levelManager = deviceIdentity.log();
                    Integer x = deviceIdentity.expectedComponents;
                    Integer n = deviceIdentity.initializedComponents;
                    levelManager.errorLog.logValues(x, n, "Not all upload components initialized");
                }
                deviceIdentity.initialized.set(true);
                deviceIdentity.log().infoLog.log("UploadController is now fully initialized");
                deviceIdentity.worker().checkOnWorker();
                MeasurementStore network = deviceIdentity.store;
                UploadController.ensureInitialized(network);
                network.prepare();
                MeasurementStore history = deviceIdentity.store;
                UploadController.ensureInitialized(history);
                history.checkOnWorker();
                history.checkOpen();
                // Cleanup runs only when the store is available and the retention flag is nonzero.
                if (history.isAvailable()) {
                    Flag expiration = Flags.TRIGGER_URI_RETENTION;
                    if (((Long) expiration.get(null)).longValue() != 0) {
                        SQLiteDatabase db = history.database();
                        Measurement metadata = (Measurement) history.measurement;
                        metadata.clock.getClass();
                        // Deletes rows whose timestamp is more than the retention away from now in
                        // either direction: with retention 1000 and now 5000, a row at 3500
                        // (difference 1500) is deleted and one at 4500 is kept.
                        int deleted = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(expiration.get(null))});
                        if (deleted > 0) {
                            MeasurementLog cleanupLogger = metadata.log;
                            Measurement.requireActive(cleanupLogger);
                            cleanupLogger.infoLog.logValue("Deleted stale trigger uris. rowsDeleted", Integer.valueOf(deleted));
                        }
                    }
                }
                // First-open time is written only while it is still 0, so later runs keep the
                // first value.
                if (deviceIdentity.state.firstOpenTime.get() == 0) {
                    LongPreference firstOpen = deviceIdentity.state.firstOpenTime;
                    deviceIdentity.clock().getClass();
                    firstOpen.set(System.currentTimeMillis());
                }
                // Uploads resume only after every component above is in place.
                deviceIdentity.resumeUploads();
                return;
            case 18:
                Measurement metadata2 = (Measurement) target;
                MeasurementUtils measurementUtils2 = metadata2.utils;
                Measurement.requireInitialized(measurementUtils2);
                measurementUtils2.checkOnWorker();
                // Only eligibility value 1 allows registration; any other value just logs a
                // warning.
                if (measurementUtils2.registrationEligibility() == 1) {
                    TriggerRegistrar cacheDump2 = metadata2.triggers;
                    Measurement.requireRegistered(cacheDump2);
                    cacheDump2.checkOnWorker();
                    PendingJob handlerThread = cacheDump2.pendingJob;
                    if (handlerThread != null) {
                        // Cancels any earlier pending job before starting a new poll, so two polls
                        // do not run side by side.
                        handlerThread.cancel();
                    }
                    Measurement.requireRegistered(cacheDump2);
                    TriggerTask pollTask = new TriggerTask(cacheDump2, 3);
                    // The kind-3 trigger task runs on a fresh thread rather than on the
                    // measurement worker.
                    new Thread(pollTask).start();
                    return;
                }
                MeasurementLog eligibilityLogger = metadata2.log;
                Measurement.requireActive(eligibilityLogger);
                eligibilityLogger.warningLog.log("registerTrigger called but app not eligible");
                return;
            case 19:
                Measurement metadata3 = (Measurement) ((MeasurementRef) target).measurement;
                Measurement.requireNonNull(metadata3.batchScheduler);
                // Schedules the batch upload using the BATCH_DELAY flag as its delay.
                metadata3.batchScheduler.schedule((Long) Flags.BATCH_DELAY.get(null));
                return;
            case 20:
                ((DeferredAction) target).execute();
                return;
            default:
                ListenerSlot measurementManager2 = (ListenerSlot) target;
                // Reads and notifies the listener under the slot's lock, so code that replaces or
                // clears the listener under the same lock cannot interleave; a null listener means
                // nothing is notified.
                synchronized (measurementManager2.lock) {
                    CompletionListener heartbeat = (CompletionListener) measurementManager2.listener;
                    if (heartbeat != null) {
                        heartbeat.notifyComplete();
                    }
                }
                return;
        }
    }

    /**
     * Chooses the consent action from the stored consent status, reading the ready flag under the
     * info's lock.
     */
    private void runConsentFlow() {
        ConsentFormPresenter formContext = (ConsentFormPresenter) target;
        ConsentManager consentStateManager = formContext.consentManager;
        Activity formActivity = formContext.activity;
        ConsentSnapshot snapshotState = formContext.snapshot;
        ConsentInfo consentInfo = (ConsentInfo) consentStateManager.consentInfo;
        boolean ready;
        synchronized (consentInfo.lock) {
            ready = consentInfo.ready;
        }
        // Until consent info is ready, the status is treated as 0 regardless of what preferences
        // hold.
        int consentStatus = !ready ? 0 : consentInfo.store.preferences.getInt("consent_status", 0);
        boolean visible = true;
        switch (consentStatus) {
            case 0:
            case 1:
                consentStateManager.privacyOptionsRequired = false;
                // Statuses 0 and 1 clear the privacy-options flag and send a broadcast limited to
                // this app's package, carrying the build flavor as an extra.
                formActivity.sendBroadcast(new Intent("Publicidad.Ocultar.Menu.Formulario.Consentimiento").setPackage(formActivity.getPackageName()).putExtra("App_Flavor", AppConfig.getFlavor()));
                return;
            case 2:
                // The form is loaded only when a pending form already exists; otherwise this
                // branch returns without showing anything.
                if (((ConsentInfo) consentStateManager.consentInfo).formSource.pendingForm.get() != null) {
                    visible = false;
                }
                if (visible) {
                    return;
                }
                consentStateManager.formShowing = true;
                ConsentFormPresenter consentFormPresenter = new ConsentFormPresenter(formActivity, consentStateManager, snapshotState);
                ConsentListener loadCallback = new ConsentListener(consentStateManager, 27);
                ConsentComponent consentStore = ConsentComponent.from(formActivity);
                FormRepository consentStoreHelper = (FormRepository) ((SingletonProvider) consentStore.repositoryProvider).get();
                consentStoreHelper.getClass();
                Handler handler = MainThread.handler;
                // Loading must happen on the main looper; any other thread throws here.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                FormConfig form = (FormConfig) consentStoreHelper.formConfig.get();
                // With no form configuration, the load callback receives a code-3 error instead of
                // a form.
                if (form == null) {
                    ConsentError error = new ConsentError("No available form can be built.", 3);
                    loadCallback.onError(error.toFormError());
                    return;
                }
                FormBuilder builderCache = (FormBuilder) consentStoreHelper.builderProvider.get();
                builderCache.getClass();
                ConsentComponent builders = builderCache.component;
                ValueHolder formBuilder = (ValueHolder) builders.appModule;
                SingletonProvider contextGetter = SingletonProvider.of(new ModuleProvider(formBuilder, 1));
                ValueHolder formGetter = new ValueHolder(form);
                // formHolder starts without a delegate and is passed into the dependency graph
                // first, so those dependencies can refer to the factory that is only assigned
                // below.
                DelegateHolder formHolder = new DelegateHolder(15);
                ValueHolder formDependencies = (ValueHolder) builders.appModule;
                SingletonProvider contextProvider = contextGetter;
                SingletonProvider workerProvider = (SingletonProvider) builders.workerProvider;
                ExecutorSource executorProvider = (ExecutorSource) builders.executorProvider;
                SingletonProvider packageProvider = (SingletonProvider) builders.packageProvider;
                CompositeProvider consentFormDependencies = new CompositeProvider(formDependencies, contextProvider, workerProvider, executorProvider, formHolder, packageProvider, 5);
                LinkedProvider consentStorage = new LinkedProvider(contextProvider, consentFormDependencies, false);
                CompositeProvider consentFactoryDependencies = new CompositeProvider(formDependencies, (SingletonProvider) builders.formFactoryProvider, contextProvider, packageProvider, formGetter, consentStorage, 4);
                SingletonProvider factoryProvider = SingletonProvider.of(consentFactoryDependencies);
                // The delegate may be set only once; a holder that already has one throws.
                if ((SingletonProvider) formHolder.delegate != null) {
                    throw new IllegalStateException();
                }
                formHolder.delegate = factoryProvider;
                // Resolving the holder through its new delegate yields the form loader, which then
                // loads the form into the new presenter and reports back to loadCallback.
                FormLoader consentFormFactory = (FormLoader) formHolder.get();
                consentFormFactory.load(consentFormPresenter, loadCallback);
                return;
            case 3:
                SettingsManager settings = SettingsManager.getInstance();
                // Caches the preference value in the singleton on first use, defaulting to false
                // when no value is stored.
                if (settings.analyticsConsentUpdated == null) {
                    settings.analyticsConsentUpdated = AppPreferences.get(formActivity).getBoolean("ConsentimientoAnalyticsActualizado", false);
                }
                if (!settings.analyticsConsentUpdated) {
                    // Shows the analytics consent prompt only while the updated flag is false,
                    // passing whether analytics storage is currently allowed.
                    AnalyticsTracker.with(formActivity).showConsent(formActivity, ConsentManager.canStoreAnalytics(formActivity));
                }
                return;
            default:
                return;
        }
    }

    /**
     * Blocks until the scheduler reports nothing to wait for: nextDelay returning -1 ends the
     * loop. A positive delay in nanoseconds is split for Object.wait, so 2,500,000 ns becomes 2 ms
     * plus 500,000 ns. Waiting on the scheduler's monitor lets a notify wake it early, and each
     * wake recomputes the delay.
     */
    private void waitUntilDue() {
        TaskScheduler requester;
        while (true) {
            long wait2 = ((TaskScheduler) target).nextDelay(System.nanoTime());
            if (wait2 == -1) {
                return;
            }
            // A delay of 0 skips the wait and asks again at once.
            if (wait2 > 0) {
                long millis = wait2 / 1000000L;
                long nanos = wait2 - (1000000L * millis);
                requester = (TaskScheduler) target;
                synchronized (requester) {
                    try {
                        requester.wait(millis, (int) nanos);
                    } catch (InterruptedException unused) {
                    }
                }
            }
        }
    }

    /**
     * Holds the cache's monitor for the whole flush and does nothing unless the cache is
     * initialized and not closed.
     */
    private void flushBuffer() {
        synchronized ((JournalCache) target) {
            JournalCache encoder = (JournalCache) target;
            // The non-short-circuit | evaluates both fields, but the result is the same as with
            // ||.
            if (!encoder.initialized | encoder.closed) {
                return;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((JournalCache) target).trimToSize();
            } catch (IOException unused) {
                ((JournalCache) target).trimFailed = true;
            }
            try {
                if (((JournalCache) target).needsRebuild()) {
                    ((JournalCache) target).rebuildJournal();
                    ((JournalCache) target).redundantOps = 0;
                }
            } catch (IOException unused2) {
                JournalCache encoderWithError = (JournalCache) target;
                encoderWithError.rebuildFailed = true;
                // After a failed rebuild, the writer is replaced by a buffered sink that discards
                // its input, so later journal writes go nowhere instead of failing.
                encoderWithError.journalWriter = Okio.buffer(new DiscardingSink());
            }
        }
    }
}
