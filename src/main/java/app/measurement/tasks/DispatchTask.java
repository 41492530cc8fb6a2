/*
 * Runs one of many small deferred jobs as a Runnable: each constructor stores an integer kind and
 * two untyped references, and run switches on kind and casts target and payload to the types that
 * case expects. Kinds 0–4 report timed-out or delivered billing results to listeners, 5–7 relay a
 * bundle, register an adapter or run script in a WebView, and 8–22 drive measurement startup,
 * consent, session id, screen reporting and service reconnection. Kinds 23–28 and the default case
 * carry results, failures and cancellations between pending tasks and their continuations or
 * listeners. Callers must pair each kind with the object types its case casts to, because a
 * mismatch only shows up as a ClassCastException inside run. Most measurement kinds also assert
 * that they run on the measurement worker thread.
 */
package app.measurement.tasks;

import F.ReceiverCompatOreo;
import F.ReceiverCompatTiramisu;

import F1.MultiReceiver;

import G0.StringPref;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import B1.ResultListener;

import app.alarm.ui.ComprasUpdater;

import c3.ParcelableMeta;

import app.binding.ServiceBridge;
import app.binding.TaggedHolder;

import c6.PurchaseUpdateHandler;

import com.google.android.gms.internal.ads.I9;
import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.wa;
import com.google.android.gms.internal.measurement.B_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import supplier.Adapter;

import f3.Preconditions;

import h.InlineExecutor;

import app.task.TaskRunner;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.compat.AppRuntimeHolder;
import app.compat.CompatUtils;

import r.BundleRelay;

import r3.ReferenceHolder;
import r3.Registrar;
import r3.ScriptSupport;
import r3.ScriptWebView;

import app.measurement.internal.AppIdentity;
import app.measurement.internal.AppInfo;
import app.measurement.internal.AppInfoTask;
import app.measurement.internal.AuxiliaryComponent;
import app.measurement.internal.ConditionalProperty;
import app.measurement.internal.ConsentSettings;
import app.measurement.internal.ConsentStatus;
import app.measurement.internal.ConsentType;
import app.measurement.internal.DelayedTask;
import app.measurement.internal.DmaConsent;
import app.measurement.internal.EventManager;
import app.measurement.internal.Flag;
import app.measurement.internal.Flags;
import app.measurement.internal.InstallReferrerReader;
import app.measurement.internal.JobCallbacks;
import app.measurement.internal.LocalStore;
import app.measurement.internal.LongPref;
import app.measurement.internal.MeasurementBinder;
import app.measurement.internal.MeasurementConfig;
import app.measurement.internal.MeasurementHub;
import app.measurement.internal.MeasurementLogger;
import app.measurement.internal.MeasurementPrefs;
import app.measurement.internal.MeasurementServiceApi;
import app.measurement.internal.MeasurementUtils;
import app.measurement.internal.MeasurementWorker;
import app.measurement.internal.ResourceIds;
import app.measurement.internal.ScheduledTask;
import app.measurement.internal.ScreenInfo;
import app.measurement.internal.ServiceClient;
import app.measurement.internal.ServiceConnectionHandler;
import measurement.ServiceTask;
import app.measurement.internal.SessionManager;
import app.measurement.internal.StartupConfig;
import app.measurement.internal.TcfPrefsListener;
import app.measurement.internal.TriggerUri;
import app.measurement.internal.UploadCoordinator;
import app.measurement.internal.UploadJobScheduler;
import app.measurement.internal.WorkerComponent;

import y3.CancelCallback;
import y3.ChainedContinuation;
import y3.CompletionCallback;
import y3.ContinuationRunner;
import y3.FailureCallback;
import y3.ListenerEntry;
import y3.PendingTask;
import y3.SuccessCallback;
import y3.TaskExecutionException;
import y3.TaskRunners;

/**
 * Runnable that performs one of several small jobs, selected by {@code kind},
 * on the {@code target} and {@code payload} objects it was built with.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch taken by run; 0 through 28 have dedicated cases, and any other value
     * falls to the default case, which treats target as a PendingTask and payload as a Callable.
     */
    public final int kind;
    /**
     * Role depends on kind: for example the antecedent PendingTask for kinds 23–28, a
     * StartupConfig for kind 10, or the future to cancel for kind 1.
     */
    public final Object target;
    /**
     * Role depends on kind: for example the ContinuationRunner or ListenerEntry for task kinds,
     * the MeasurementHub for kind 10, or the Callable for the default case.
     */
    public final Object payload;

    /**
     * Arguments are in the order target, kind, payload, while the four-argument constructor takes
     * payload first; swapping them changes which object each case casts and fails at run time
     * rather than compile time.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets or clears a conditional user property through the upload coordinator: a null
     * user-property value means clear and a non-null value means set. Both paths need the AppInfo
     * stored for the property's app id; when none is known, nothing happens.
     */
    private final void updateSession() {
        MeasurementBinder binder = (MeasurementBinder) this.payload;
        // The coordinator must be started before its app info store is read below.
        binder.coordinator.checkStarted();
        ConditionalProperty property = (ConditionalProperty) this.target;
        Object value = property.userProperty.getValue();
        UploadCoordinator coordinator = binder.coordinator;
        // A null value is the signal to remove the property rather than store it.
        if (value == null) {
            String appId = property.appId;
            // The app id must be non-null before it is used as the lookup key for AppInfo.
            Preconditions.checkNotNull(appId);
            AppInfo appInfo = coordinator.appInfoFor(appId);
            if (appInfo != null) {
                coordinator.clearConditionalProperty(property, appInfo);
                return;
            }
        } else {
            String appId = property.appId;
            // Same precondition as the clear path: the lookup key must be present.
            Preconditions.checkNotNull(appId);
            AppInfo appInfo = coordinator.appInfoFor(appId);
            if (appInfo != null) {
                coordinator.setConditionalProperty(property, appInfo);
            }
        }
    }

    /**
     * Replaces the identity's override id with the string payload and calls onOverrideChanged only
     * when a previous value existed and differs. Example: null to "x" gives no callback; "x" to
     * "y" gives one; "x" to null also gives one, because "x".equals(null) is false.
     */
    private final void applyStoredValue() {
        MeasurementHub hub = (MeasurementHub) ((EventManager) this.target).hub;
        AppIdentity identity = hub.getIdentity();
        String previous = identity.overrideId;
        String str = (String) this.payload;
        // Computed before the assignment, since afterwards the previous value is gone.
        boolean changed = previous != null && !previous.equals(str);
        identity.overrideId = str;
        if (changed) {
            hub.getIdentity().onOverrideChanged();
        }
    }

    /**
     * Merges a list of trigger URIs into the event manager's queue on API 30 and above, skipping
     * any URI that is not newer than the last timestamp stored for its source; below API 30
     * nothing happens.
     */
    private final void collectPendingItems() {
        EventManager events = (EventManager) this.target;
        events.checkOnWorkerThread();
        if (Build.VERSION.SDK_INT >= 30) {
            MeasurementPrefs prefs = ((MeasurementHub) events.hub).preferences;
            // Preferences must be ready before the per-source timestamp table is read.
            MeasurementHub.requireReady(prefs);
            SparseArray timestamps = prefs.triggerUriTimestamps();
            List<TriggerUri> list = (List<TriggerUri>) this.payload;
            for (TriggerUri triggerUri : list) {
                int source = triggerUri.source;
                // A URI is queued when its source has no stored timestamp or the stored one is
                // older. Example: stored 100 for source 2, so a URI at 100 is skipped and one at
                // 150 is queued.
                if (!timestamps.contains(source) || ((Long) timestamps.get(source)).longValue() < triggerUri.timestamp) {
                    events.triggerUriQueue().add(triggerUri);
                }
            }
            // The queue is processed even when no URI was added in this pass.
            events.processTriggerUris();
        }
    }

    /**
     * Answers a session id request through the callback target. The stored id is returned only
     * when analytics storage consent is granted, the session has not expired at the current
     * wall-clock time, and the stored id is non-zero; in every other case the callback gets null.
     */
    private final void fetchSessionId() {
        EventManager events = (EventManager) this.payload;
        SessionManager sessions = ((MeasurementHub) events.hub).sessions;
        MeasurementHub.requireInitialized(sessions);
        MeasurementHub hub = (MeasurementHub) sessions.hub;
        MeasurementPrefs prefs = hub.preferences;
        MeasurementHub.requireReady(prefs);
        Long sessionId = null;
        // With consent denied the id stays null and only a warning is logged, so the caller still
        // gets an answer.
        if (!prefs.storedConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            MeasurementLogger logger = hub.logger;
            MeasurementHub.requireStarted(logger);
            logger.warning.f("Analytics storage consent denied; will not get session id");
        } else {
            MeasurementPrefs sessionPrefs = hub.preferences;
            MeasurementHub.requireReady(sessionPrefs);
            if (!sessionPrefs.isSessionExpired(System.currentTimeMillis())) {
                LongPref storedSession = sessionPrefs.sessionId;
                // A stored id of 0 is treated as no session, not as a valid id.
                if (storedSession.get() != 0L) {
                    sessionId = storedSession.get();
                }
            }
        }
        MeasurementHub eventsHub = (MeasurementHub) events.hub;
        L_2 callback = (L_2) this.target;
        if (sessionId != null) {
            MeasurementUtils utils = eventsHub.utils;
            MeasurementHub.requireReady(utils);
            // The value path goes through utils; only the null path below handles a
            // RemoteException here.
            utils.returnLong(callback, sessionId.longValue());
            return;
        }
        try {
            callback.c3(null);
        } catch (RemoteException e) {
            MeasurementLogger logger = eventsHub.logger;
            MeasurementHub.requireStarted(logger);
            logger.error.g("getSessionId failed with exception", e);
        }
    }

    /**
     * Applies a proposed DMA consent in the payload's preferences only if its source has
     * precedence over the stored source, persists it, then tells the measurement service. A
     * service that supports DMA consent gets a ServiceTask of kind 1; otherwise a freshly built
     * AppInfo is sent, and only if the client can send one.
     */
    private final void applyDmaConsent() {
        EventManager events = (EventManager) this.payload;
        MeasurementHub hub = (MeasurementHub) events.hub;
        MeasurementPrefs prefs = hub.preferences;
        MeasurementHub.requireReady(prefs);
        prefs.checkOnWorkerThread();
        prefs.checkOnWorkerThread();
        // Absent settings are parsed from null, so the stored source always has a value to compare
        // with.
        DmaConsent stored = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null));
        DmaConsent proposed = (DmaConsent) this.target;
        int storedSource = stored.source;
        int proposedSource = proposed.source;
        // Precedence is judged by source number alone; the proposal is not compared with the
        // stored settings otherwise.
        boolean precedes = ConsentSettings.hasPrecedence(proposedSource, storedSource);
        MeasurementLogger logger = hub.logger;
        if (!precedes) {
            MeasurementHub.requireStarted(logger);
            logger.info.g("Lower precedence consent source ignored, proposed source", Integer.valueOf(proposedSource));
            return;
        }
        // The new value is written before the service is notified, so work triggered below reads
        // the updated preference.
        SharedPreferences.Editor edit = prefs.getPreferences().edit();
        edit.putString("dma_consent_settings", proposed.serialized);
        edit.apply();
        MeasurementHub.requireStarted(logger);
        logger.verbose.g("Setting DMA consent(FE)", proposed);
        MeasurementHub eventsHub = (MeasurementHub) events.hub;
        if (eventsHub.getServiceClient().supportsDmaConsent()) {
            ServiceClient client = eventsHub.getServiceClient();
            client.checkOnWorkerThread();
            client.checkInitialized();
            client.runOnService(new ServiceTask(client, 1));
            return;
        }
        ServiceClient client = eventsHub.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        if (client.canSendAppInfo()) {
            // The AppInfo is built at this point so it reflects the consent just written.
            AppInfo appInfo = client.buildAppInfo(false);
            client.runOnService(new AppInfoTask(client, appInfo, 4));
        }
    }

    /**
     * Installs the interceptor taken from the target on the event manager reached through the
     * dynamite service payload, after worker-thread and initialization checks.
     */
    private final void setEventInterceptor() {
        EventManager events = ((AppMeasurementDynamiteService) this.payload).B.events;
        MeasurementHub.requireInitialized(events);
        EventInterceptorProxy interceptor = (EventInterceptorProxy) this.target;
        events.checkOnWorkerThread();
        events.checkInitialized();
        EventInterceptorProxy current = events.interceptor;
        // Passing the instance that is already installed skips the call below; only a different
        // interceptor goes through it, with current being null as its condition.
        if (interceptor != current) {
            Preconditions.j("EventInterceptor already set.", current == null);
        }
        events.interceptor = interceptor;
    }

    /**
     * Sends the screen held in target to the bound measurement service, using the app's package
     * name. With no bound service it logs and returns, and afterScreenSent runs only after a
     * successful call.
     */
    private final void sendCurrentScreen() {
        ServiceClient client = (ServiceClient) this.payload;
        MeasurementServiceApi service = client.service;
        MeasurementHub hub = (MeasurementHub) client.hub;
        if (service == null) {
            MeasurementLogger logger = hub.logger;
            MeasurementHub.requireStarted(logger);
            logger.error.f("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = (ScreenInfo) this.target;
            if (screenInfo == null) {
                // A null screen is sent as instance id 0 with null name and class.
                service.setCurrentScreen(0L, null, null, hub.context.getPackageName());
            } else {
                service.setCurrentScreen(screenInfo.instanceId, screenInfo.name, screenInfo.className, hub.context.getPackageName());
            }
            client.afterScreenSent();
        } catch (RemoteException e) {
            // A remote failure is logged and afterScreenSent is skipped.
            MeasurementLogger logger = ((MeasurementHub) client.hub).logger;
            MeasurementHub.requireStarted(logger);
            logger.error.g("Failed to send current screen to the service", e);
        }
    }

    /**
     * Handles a lost service connection: the client's service is cleared first, so later calls see
     * it as unbound. With the retry flag on and error code 7777 a reconnect is scheduled after the
     * configured delay; otherwise the client reconnects at once.
     */
    private final void scheduleWithDelay() {
        ServiceClient client = ((ServiceConnectionHandler) this.payload).client;
        client.service = null;
        if (((MeasurementHub) client.hub).config.isEnabled(null, Flags.retryOnServiceError) && ((ParcelableMeta) this.target).code == 7777) {
            // The single-thread scheduled executor is created lazily once and then reused for
            // later retries.
            if (client.retryExecutor == null) {
                client.retryExecutor = Executors.newScheduledThreadPool(1);
            }
            // The retry is a TaskRunner of kind 15 wrapping this task, and it fires after the
            // delay read from the flag, in milliseconds.
            client.retryExecutor.schedule(new TaskRunner(this, 15), ((Long) Flags.serviceRetryDelayMillis.get(null)).longValue(), TimeUnit.MILLISECONDS);
            return;
        }
        client.reconnect();
    }

    /**
     * Logs, then tells the service held in the TaggedHolder to finish the JobParameters in
     * payload; that service must implement JobCallbacks or the cast fails.
     */
    private final void finishJob() {
        Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
        ((JobCallbacks) ((Service) ((TaggedHolder) this.target).value)).finishJob((JobParameters) this.payload);
    }

    /**
     * Appends the payload runnable to the coordinator's pending list, creating the list on first
     * use, then asks the coordinator to work through it. It must run on the coordinator's worker
     * thread.
     */
    private final void enqueueRunnable() {
        UploadCoordinator coordinator = (UploadCoordinator) this.target;
        coordinator.checkStarted();
        coordinator.worker().checkOnWorkerThread();
        if (coordinator.pendingTasks == null) {
            coordinator.pendingTasks = new ArrayList<>();
        }
        coordinator.pendingTasks.add((Runnable) this.payload);
        // Processing runs right after each append, so a task added to an idle coordinator is not
        // left waiting.
        coordinator.processPendingTasks();
    }

    /**
     * Completes the continuation's result task from the source task. A canceled source cancels the
     * result; otherwise the continuation's return value becomes the result and any exception it
     * throws becomes the failure.
     */
    private final void runContinuation() {
        PendingTask source = (PendingTask) this.target;
        if (source.canceled) {
            ((ContinuationRunner) this.payload).resultTask.setCanceled();
            return;
        }
        Object result;
        try {
            result = ((ContinuationRunner) this.payload).continuation.apply(source);
        } catch (TaskExecutionException e) {
            // Wrapped exceptions are unwrapped. Example: a TaskExecutionException caused by an
            // IOException fails the result with the IOException, while a wrapper whose cause is an
            // Error or null is kept as it is.
            if (e.getCause() instanceof Exception) {
                ((ContinuationRunner) this.payload).resultTask.setException((Exception) e.getCause());
                return;
            }
            ((ContinuationRunner) this.payload).resultTask.setException(e);
            return;
        } catch (Exception e2) {
            ((ContinuationRunner) this.payload).resultTask.setException(e2);
            return;
        }
        ((ContinuationRunner) this.payload).resultTask.setResult(result);
    }

    /**
     * Runs a continuation that returns another PendingTask, then hooks the runner to that task, so
     * the runner's result task finishes when the returned task does.
     */
    private final void runContinuationChain() {
        ContinuationRunner runner = (ContinuationRunner) this.payload;
        PendingTask next;
        try {
            next = (PendingTask) runner.continuation.apply((PendingTask) this.target);
        } catch (TaskExecutionException e) {
            if (e.getCause() instanceof Exception) {
                runner.resultTask.setException((Exception) e.getCause());
                return;
            }
            runner.resultTask.setException(e);
            return;
        } catch (Exception e2) {
            runner.resultTask.setException(e2);
            return;
        }
        // A null task from the continuation is reported as a failure rather than leaving the
        // result task pending forever.
        if (next == null) {
            runner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        InlineExecutor executor = TaskRunners.inline;
        // Success and failure listeners use the inline executor, so the runner is called on
        // whatever thread completes the returned task.
        next.addSuccessListener(executor, runner);
        next.addFailureListener(executor, runner);
        // The cancel listener is queued as a ListenerEntry directly on the listener queue instead
        // of through an add method.
        ListenerEntry entry = new ListenerEntry(executor, (CancelCallback) runner);
        next.listeners.enqueue(entry);
        // Notifying at once delivers to the listeners just added if the returned task has already
        // completed.
        next.notifyListeners();
    }

    /**
     * Calls the completion callback with the finished task while holding the entry's lock,
     * whatever the task's outcome.
     */
    private final void forwardResult() {
        synchronized (((ListenerEntry) this.payload).lockOrContinuation) {
            ((CompletionCallback) ((ListenerEntry) this.payload).listener).onComplete((PendingTask) this.target);
        }
    }

    /**
     * Delivers the task's exception to the entry's failure callback under its lock; a null
     * listener is skipped. The exception must be non-null, since this kind is only meant for
     * failed tasks.
     */
    private final void forwardException() {
        synchronized (((ListenerEntry) this.payload).lockOrContinuation) {
            FailureCallback callback = (FailureCallback) ((ListenerEntry) this.payload).listener;
            if (callback != null) {
                Exception e = ((PendingTask) this.target).getException();
                Preconditions.checkNotNull(e);
                callback.onFailure(e);
            }
        }
    }

    /**
     * Delivers the task's result to the entry's success callback under its lock; a null listener
     * is skipped.
     */
    private final void forwardValue() {
        synchronized (((ListenerEntry) this.payload).lockOrContinuation) {
            SuccessCallback callback = (SuccessCallback) ((ListenerEntry) this.payload).listener;
            if (callback != null) {
                callback.onSuccess(((PendingTask) this.target).getResult());
            }
        }
    }

    /**
     * Like the continuation chain above, but the continuation receives the source task's result
     * instead of the task itself, and the outcome is reported through the entry rather than a
     * result task.
     */
    private final void chainContinuation() {
        ListenerEntry entry = (ListenerEntry) this.payload;
        PendingTask next;
        try {
            next = ((ChainedContinuation) entry.lockOrContinuation).continueFrom(((PendingTask) this.target).getResult());
        } catch (TaskExecutionException e) {
            if (e.getCause() instanceof Exception) {
                entry.onFailure((Exception) e.getCause());
                return;
            }
            entry.onFailure(e);
            return;
        } catch (CancellationException e2) {
            entry.onCanceled();
            return;
        } catch (Exception e22) {
            entry.onFailure(e22);
            return;
        }
        if (next == null) {
            entry.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The returned task is hooked to the entry the same way as in the continuation chain, and
        // the notify that follows covers an already-completed task.
        InlineExecutor executor = TaskRunners.inline;
        next.addSuccessListener(executor, entry);
        next.addFailureListener(executor, entry);
        ListenerEntry canceledEntry = new ListenerEntry(executor, (CancelCallback) entry);
        next.listeners.enqueue(canceledEntry);
        next.notifyListeners();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reports a timed-out billing result with the numeric codes 24 and 9 to the client,
            // then passes that same result to the callback in payload.
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                BillingResult billingResult = BillingResults.timedOut;
                billingClientImpl.x(24, 9, billingResult);
                com.google.android.gms.internal.play_billing.z_2 placeholder = C_2.C;
                ((BillingCallback) this.payload).onResult(billingResult, Q_2.F);
                return;
            }
            case 1: {
                // Acts as a watchdog: only a future that is still running is cancelled with
                // interruption, logged, and followed by the optional fallback runnable in payload.
                Future future = (Future) this.target;
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    n0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.payload;
                    // The fallback is optional; a null payload just cancels the future.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            case 2: {
                ((BillingClientImpl) this.target).x(24, 7, BillingResults.timedOut);
                ArrayList arrayList = new ArrayList<>();
                ((ComprasUpdater) this.payload).updatePrices(arrayList);
                return;
            }
            case 3: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                BillingResult billingResult = (BillingResult) this.payload;
                // The result in payload goes to the listener stored on the client; if none is
                // registered the result is only logged and dropped.
                if (billingClientImpl.e.E != null) {
                    ((PurchaseUpdateHandler) billingClientImpl.e.E).handle(billingResult, null);
                } else {
                    n0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 4: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                BillingResult billingResult = BillingResults.timedOut;
                // Same timeout report as case 0 with codes 24 and 3, but the listener receives
                // only the result.
                billingClientImpl.x(24, 3, billingResult);
                ((ResultListener) this.payload).onResult(billingResult);
                return;
            }
            case 5:
                ((BundleRelay) this.payload).receiver.deliver((Bundle) this.target);
                return;
            case 6: {
                AtomicReference atomicReference = ((ReferenceHolder) this.target).reference;
                // The holder's reference must be non-null before it is wrapped in an Adapter of
                // kind 14 and registered together with a ServiceBridge of kind 18.
                Objects.requireNonNull(atomicReference);
                Adapter adapter = new Adapter(atomicReference, 14);
                ServiceBridge bridge = new ServiceBridge(18);
                ((Registrar) this.payload).register(adapter, bridge);
                return;
            }
            // Runs the script in payload in the target WebView. Whether evaluateJavascript works
            // is probed once per process and cached in a static field; without it the script is
            // loaded as a javascript: URL, so "f()" becomes "javascript:f()".
            case 7: {
                WebView webView = (ScriptWebView) this.target;
                String script = (String) this.payload;
                boolean supported;
                // The class lock makes concurrent first calls probe only once and all read the
                // same cached answer.
                synchronized (ScriptSupport.class) {
                    if (ScriptSupport.evaluateSupported == null) {
                        try {
                            // The probe evaluates an empty function; an IllegalStateException from
                            // this call marks evaluation as unsupported.
                            webView.evaluateJavascript("(function(){})()", null);
                            ScriptSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException unused) {
                            ScriptSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    supported = ScriptSupport.evaluateSupported.booleanValue();
                }
                if (supported) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            }
            case 8: {
                WorkerComponent component = (WorkerComponent) this.target;
                component.verifyReady();
                // On the main thread the task re-posts itself unchanged to the worker, so the same
                // kind runs again off the main thread.
                if (ServiceBridge.isMainThread()) {
                    // Re-post to the worker thread instead of running here.
                    component.worker().post(this);
                } else {
                    ScheduledTask task = (ScheduledTask) this.payload;
                    // A non-zero delay means the scheduled task is still pending. It is reset to 0
                    // before execute, so running this task twice for one schedule executes it only
                    // once.
                    boolean pending = task.delay != 0L;
                    task.delay = 0L;
                    if (pending) {
                        task.execute();
                    }
                }
                return;
            }
            case 9: {
                ReferrerConnection connection = (ReferrerConnection) this.payload;
                MeasurementHub hub = ((InstallReferrerReader) connection.reader).hub;
                MeasurementWorker worker = hub.worker;
                MeasurementHub.requireStarted(worker);
                worker.checkOnWorkerThread();
                // The request bundle carries only the package name from the referrer connection
                // and is sent as transaction code 1 on the binder in target, on the worker thread.
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) connection.packageName);
                B_2 binder = (B_2) this.target;
                try {
                    d5_2 proxy = (com.google.android.gms.internal.measurement.z_2) binder;
                    Parcel request = proxy.O();
                    com.google.android.gms.internal.measurement.y_2.c(request, bundle);
                    Parcel reply = proxy.c0(request, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply bundle is logged as an error; an exception during the exchange
                    // is also logged, with only its message.
                    if (response == null) {
                        MeasurementLogger logger = hub.logger;
                        MeasurementHub.requireStarted(logger);
                        logger.error.f("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementLogger logger = hub.logger;
                    MeasurementHub.requireStarted(logger);
                    logger.error.g("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                MeasurementWorker worker2 = hub.worker;
                MeasurementHub.requireStarted(worker2);
                worker2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Performs full measurement startup on the worker thread. It creates and registers the
            // auxiliary component, app identity, local store and service client, then initializes
            // utils, preferences, identity and the upload scheduler in that order, and then
            // applies consent defaults, app-id change handling and trigger URI scheduling. Each
            // component is initialized once: a second attempt throws, and each success bumps the
            // hub's initialized count.
            case 10: {
                MeasurementHub hub = (MeasurementHub) this.payload;
                MeasurementWorker worker = hub.worker;
                MeasurementHub.requireStarted(worker);
                worker.checkOnWorkerThread();
                MeasurementConfig config = hub.config;
                AuxiliaryComponent auxiliary = new AuxiliaryComponent(hub);
                auxiliary.setUp();
                hub.auxiliary = auxiliary;
                StartupConfig startup = (StartupConfig) this.target;
                U_2 initParams = startup.initParams;
                // The dynamite version is 0 when startup carried no init params.
                long dynamiteVersion = initParams == null ? 0L : initParams.B;
                AppIdentity identity = new AppIdentity(hub, startup.sdkVersion, dynamiteVersion);
                identity.initialize();
                hub.identity = identity;
                LocalStore localStore = new LocalStore(hub);
                localStore.initialize();
                hub.localStore = localStore;
                ServiceClient serviceClient = new ServiceClient(hub);
                serviceClient.initialize();
                hub.serviceClient = serviceClient;
                MeasurementUtils utils = hub.utils;
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // A random id of zero is treated as unusable, so one more value is drawn; a second
                // zero is only logged.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        MeasurementLogger utilsLogger = ((MeasurementHub) utils.hub).logger;
                        MeasurementHub.requireStarted(utilsLogger);
                        utilsLogger.notice.f("Utils falling back to Random for random id");
                    }
                }
                utils.randomId.set(nextLong);
                MeasurementHub utilsHub = (MeasurementHub) utils.hub;
                // The count bumped here and by the other components is compared with the hub's
                // component count once startup is done.
                utilsHub.initializedCount.incrementAndGet();
                utils.initialized = true;
                MeasurementPrefs prefs = hub.preferences;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Mode 0 is Context.MODE_PRIVATE for the measurement preferences file.
                prefs.sharedPreferences = ((MeasurementHub) prefs.hub).context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // The previous flag is read before true is written, so hasBeenOpened is false only
                // on the first start that finds no stored flag.
                prefs.hasBeenOpened = prefs.sharedPreferences.getBoolean("has_been_opened", false);
                if (!prefs.hasBeenOpened) {
                    SharedPreferences.Editor edit = prefs.sharedPreferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // The monitor interval from the flag is clamped so a negative value becomes 0.
                prefs.monitor = new I9(prefs, Math.max(0L, ((Long) Flags.monitorInterval.get(null)).longValue()));
                ((MeasurementHub) prefs.hub).initializedCount.incrementAndGet();
                prefs.initialized = true;
                AppIdentity appIdentity = hub.identity;
                if (appIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementHub identityHub = (MeasurementHub) appIdentity.hub;
                MeasurementLogger identityLogger = identityHub.logger;
                MeasurementHub.requireStarted(identityLogger);
                Long bundledSdkVersion = appIdentity.bundledSdkVersion;
                Long appDynamiteVersion = appIdentity.dynamiteVersion;
                identityLogger.verbose.h(bundledSdkVersion, appDynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = identityHub.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                // These defaults remain when the package manager is missing or a lookup fails;
                // versionCode Integer.MIN_VALUE marks an unknown version.
                String installer = "unknown";
                String appName = "Unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.error.g("PackageManager is null, app identity information might be inaccurate. appId",
                            MeasurementLogger.safeId(packageName));
                } else {
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        MeasurementHub.requireStarted(identityLogger);
                        identityLogger.error.g("Error retrieving app installer package name. appId",
                                MeasurementLogger.safeId(packageName));
                    }
                    // A null installer is recorded as "manual_install", and the package
                    // com.android.vending is recorded as an empty string.
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        MeasurementHub.requireStarted(identityLogger);
                        identityLogger.error.h(MeasurementLogger.safeId(packageName), appName,
                                "Error retrieving package info. appId, appName");
                    }
                }
                appIdentity.packageName = packageName;
                appIdentity.installerPackage = installer;
                appIdentity.versionName = versionName;
                appIdentity.versionCode = versionCode;
                appIdentity.appName = appName;
                appIdentity.installTime = 0L;
                Flag ignoreAdmobAppId = Flags.ignoreAdmobAppId;
                MeasurementConfig identityConfig = identityHub.config;
                // The AdMob app id from the hub is used only when the ignore flag is off, an id
                // exists, and the hub's origin is "am".
                boolean useAdmobAppId = !identityConfig.isEnabled(null, ignoreAdmobAppId)
                        && !TextUtils.isEmpty(identityHub.getAdmobAppId())
                        && "am".equals(identityConfig.isEnabled(null, ignoreAdmobAppId) ? null : identityHub.origin);
                // Only logging depends on the state here: 0 means enabled, and 1, 3, 4, 6, 7 and 8
                // each log their reason; any other value, such as 2 or 5, logs both a generic
                // disabled message and an invalid-state error.
                int state = identityHub.collectionState();
                String resourcePackageName = identityHub.resourcePackageName;
                if (state == 0) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.verbose.f("App measurement collection enabled");
                } else if (state == 1) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement deactivated via the manifest");
                } else if (state == 3) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                } else if (state == 4) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement disabled via the manifest");
                } else if (state == 6) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.warning.f("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                } else if (state == 7) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement disabled via the global data collection setting");
                } else if (state != 8) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement disabled");
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.internalError.f("Invalid scion state in identity");
                } else {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.info.f("App measurement disabled due to denied storage consent");
                }
                // Both ids are reset to empty before the resources are read, so a failed read
                // below leaves them empty rather than stale.
                appIdentity.gmpAppId = "";
                appIdentity.admobAppId = "";
                if (useAdmobAppId) {
                    appIdentity.admobAppId = identityHub.getAdmobAppId();
                }
                try {
                    String googleAppId = ResourceIds.readGoogleAppId(context, resourcePackageName);
                    appIdentity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    // With a Google app id present and the ignore flag off, the AdMob id is
                    // replaced by the "admob_app_id" string resource and becomes null when that
                    // resource is missing. The resource package falls back to the context's
                    // default when none was configured.
                    if (!identityConfig.isEnabled(null, ignoreAdmobAppId) && !TextUtils.isEmpty(googleAppId)) {
                        Resources resources = context.getResources();
                        int identifier = resources.getIdentifier("admob_app_id", "string",
                                TextUtils.isEmpty(resourcePackageName) ? ResourceIds.resourcePackage(context) : resourcePackageName);
                        String admobAppId;
                        if (identifier != 0) {
                            try {
                                admobAppId = resources.getString(identifier);
                            } catch (Resources.NotFoundException e) {
                                admobAppId = null;
                            }
                        } else {
                            admobAppId = null;
                        }
                        appIdentity.admobAppId = admobAppId;
                    }
                    // The enabled message shows the Google app id, or the AdMob id when the former
                    // is empty.
                    if (state == 0) {
                        MeasurementHub.requireStarted(identityLogger);
                        identityLogger.verbose.h(appIdentity.packageName,
                                TextUtils.isEmpty(appIdentity.gmpAppId) ? appIdentity.admobAppId : appIdentity.gmpAppId,
                                "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e) {
                    MeasurementHub.requireStarted(identityLogger);
                    identityLogger.error.h(MeasurementLogger.safeId(packageName), e,
                            "Fetching Google App Id failed with exception. appId");
                }
                // The safelist comes from a string-array resource whose id is stored under the
                // metadata key. Missing metadata, a missing key or a missing resource leave the
                // list null, which means no safelist.
                appIdentity.safelistedEvents = null;
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = identityConfig.metadata();
                MeasurementHub configHub = (MeasurementHub) identityConfig.hub;
                Integer resourceId;
                if (metadata == null) {
                    MeasurementLogger configLogger = configHub.logger;
                    MeasurementHub.requireStarted(configLogger);
                    configLogger.error.f("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List list;
                if (resourceId != null) {
                    try {
                        String[] stringArray = configHub.context.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            list = Arrays.asList(stringArray);
                        } else {
                            list = null;
                        }
                    } catch (Resources.NotFoundException e) {
                        MeasurementLogger configLogger = configHub.logger;
                        MeasurementHub.requireStarted(configLogger);
                        configLogger.error.g("Failed to load string array from metadata: resource not found", e);
                        list = null;
                    }
                } else {
                    list = null;
                }
                // An empty list or any name failing the check rejects the whole list, and
                // safelistedEvents stays null. Example: ["a", "b!"] with "b!" rejected keeps no
                // safelist at all, not just "a".
                boolean validList = true;
                if (list != null) {
                    if (list.isEmpty()) {
                        MeasurementHub.requireStarted(identityLogger);
                        identityLogger.warning.f("Safelisted event list is empty. Ignoring");
                        validList = false;
                    } else {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String eventName = (String) iterator.next();
                            MeasurementUtils identityUtils = identityHub.utils;
                            MeasurementHub.requireReady(identityUtils);
                            if (!identityUtils.checkSafelistedName("safelisted event", eventName)) {
                                validList = false;
                                break;
                            }
                        }
                    }
                }
                if (validList) {
                    appIdentity.safelistedEvents = list;
                }
                if (packageManager != null) {
                    // Recorded as 1 or 0; without a package manager the app is assumed not to be
                    // an instant app.
                    appIdentity.instantApp = CompatUtils.isInstantApp2(context) ? 1 : 0;
                } else {
                    appIdentity.instantApp = 0;
                }
                ((MeasurementHub) appIdentity.hub).initializedCount.incrementAndGet();
                appIdentity.initialized = true;
                UploadJobScheduler uploadScheduler = new UploadJobScheduler(hub);
                uploadScheduler.initialize();
                hub.jobScheduler = uploadScheduler;
                if (uploadScheduler.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The upload scheduler keeps the system JobScheduler for its later batch
                // scheduling.
                uploadScheduler.jobScheduler = (JobScheduler) ((MeasurementHub) uploadScheduler.hub).context.getSystemService("jobscheduler");
                ((MeasurementHub) uploadScheduler.hub).initializedCount.incrementAndGet();
                uploadScheduler.initialized = true;
                MeasurementLogger hubLogger = hub.logger;
                MeasurementHub.requireStarted(hubLogger);
                config.sdkVersion();
                Long version = 119002L;
                wa info = hubLogger.info;
                info.g("App measurement initialized, version", version);
                MeasurementHub.requireStarted(hubLogger);
                info.f("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugPackage = identity.debugPackageName();
                // The debug-logging hint is printed only when no custom app id is set, and its
                // wording depends on whether the debug package matches the configured debug app.
                if (TextUtils.isEmpty(hub.customAppId)) {
                    if (utils.isDebugApp(debugPackage, config.debugApp)) {
                        MeasurementHub.requireStarted(hubLogger);
                        info.f("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementHub.requireStarted(hubLogger);
                        info.f("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(debugPackage)));
                    }
                }
                MeasurementHub.requireStarted(hubLogger);
                wa debug = hubLogger.debug;
                debug.f("Debug-level message logging enabled");
                int componentCount = hub.componentCount;
                AtomicInteger initializedCount = hub.initializedCount;
                int initializedNow = initializedCount.get();
                wa error = hubLogger.error;
                // A count mismatch is only logged; startup continues and started is set to true
                // regardless.
                if (componentCount != initializedNow) {
                    MeasurementHub.requireStarted(hubLogger);
                    error.h(hub.componentCount, initializedCount.get(), "Not all components initialized");
                }
                hub.started = true;
                MeasurementWorker hubWorker = hub.worker;
                MeasurementHub.requireStarted(hubWorker);
                hubWorker.checkOnWorkerThread();
                Flag batchUploads = Flags.batchUploads;
                boolean scheduleBatches;
                // Batch scheduling requires both the flag and a batch support value of 2 from the
                // job scheduler.
                if (config.isEnabled(null, batchUploads)) {
                    MeasurementHub.requireComponent(hub.jobScheduler);
                    scheduleBatches = hub.jobScheduler.batchSupport() == 2;
                } else {
                    scheduleBatches = false;
                }
                I3_2.b();
                boolean triggerUrisReady = false;
                // Trigger URIs count as ready only when their flag is on and utils reports support
                // value 1.
                if (config.isEnabled(null, Flags.triggerUris)) {
                    utils.checkOnWorkerThread();
                    if (utils.triggerUriSupport() == 1L) {
                        triggerUrisReady = true;
                    }
                }
                // One receiver serves both features: the triggers action is always added, and the
                // batches action only when the batch flag is on. API 33+ and 26+ register through
                // compat helpers with flags value 2, and older versions use the four-argument
                // registerReceiver.
                if (triggerUrisReady || scheduleBatches) {
                    utils.checkOnWorkerThread();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    if (utilsHub.config.isEnabled(null, batchUploads)) {
                        filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    }
                    MultiReceiver receiver = new MultiReceiver(12, utilsHub, false);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Context receiverContext = utilsHub.context;
                    if (sdkInt >= 33) {
                        ReceiverCompatTiramisu.register(receiverContext, receiver, filter, null, null, 2);
                    } else if (sdkInt >= 26) {
                        ReceiverCompatOreo.register(receiverContext, receiver, filter, null, null, 2);
                    } else {
                        receiverContext.registerReceiver(receiver, filter, null, null);
                    }
                    MeasurementLogger receiverLogger = utilsHub.logger;
                    MeasurementHub.requireStarted(receiverLogger);
                    receiverLogger.debug.f("Registered app receiver");
                    if (scheduleBatches) {
                        MeasurementHub.requireComponent(hub.jobScheduler);
                        hub.jobScheduler.scheduleBatchJob((Long) Flags.batchJobDelay.get(null));
                    }
                }
                // Consent defaults. Manifest ad and analytics storage defaults are applied at
                // source -10 when at least one is set and -10 has precedence over the stored
                // consent source, which counts as 100 when absent.
                ConsentSettings consent = prefs.storedConsent();
                ConsentStatus adStorage = config.manifestConsent("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorage = config.manifestConsent("google_analytics_default_allow_analytics_storage", false);
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
                U_2 params = startup.initParams;
                EventManager events = hub.events;
                ConsentSettings defaultConsent;
                if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                        && ConsentSettings.hasPrecedence(-10, prefs.getPreferences().getInt("consent_source", 100))) {
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_STORAGE, adStorage);
                    map.put(analyticsType, analyticsStorage);
                    defaultConsent = new ConsentSettings(map, -10);
                } else {
                    defaultConsent = null;
                    boolean reset = false;
                    // Otherwise, with a Google app id present and a stored source among the listed
                    // values, consent is reset to an empty source -10 setting.
                    if (!TextUtils.isEmpty(hub.getIdentity().getGmpAppId())) {
                        int source = consent.source;
                        if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                            MeasurementHub.requireInitialized(events);
                            events.setConsent(new ConsentSettings(-10), false);
                            reset = true;
                        }
                    }
                    // Without a Google app id, consent from the init-params bundle is used at
                    // source 30 when 30 has precedence over the stored source and at least one
                    // status in it is set.
                    if (!reset && !config.isEnabled(null, Flags.ignoreAdmobAppId)
                            && TextUtils.isEmpty(hub.getIdentity().getGmpAppId()) && params != null) {
                        Bundle paramsBundle = params.H;
                        if (paramsBundle != null
                                && ConsentSettings.hasPrecedence(30, prefs.getPreferences().getInt("consent_source", 100))) {
                            ConsentSettings fromParams = ConsentSettings.fromBundle(30, paramsBundle);
                            Iterator iterator = fromParams.statuses.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentStatus) iterator.next() != uninitialized) {
                                    defaultConsent = fromParams;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The chosen default is applied and replaces the stored consent passed to
                // updateConsent below.
                if (defaultConsent != null) {
                    MeasurementHub.requireInitialized(events);
                    events.setConsent(defaultConsent, true);
                    consent = defaultConsent;
                }
                MeasurementHub.requireInitialized(events);
                events.updateConsent(consent);
                prefs.checkOnWorkerThread();
                // The stored DMA source decides below whether manifest or init-param DMA values
                // may overwrite the stored settings.
                int dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
                ConsentStatus adPersonalization = config.manifestConsent("google_analytics_default_allow_ad_personalization_signals", true);
                wa verbose = hubLogger.verbose;
                if (adPersonalization != uninitialized) {
                    MeasurementHub.requireStarted(hubLogger);
                    verbose.g("Default ad personalization consent from Manifest", adPersonalization);
                }
                ConsentStatus adUserData = config.manifestConsent("google_analytics_default_allow_ad_user_data", true);
                MeasurementHub eventsHub = (MeasurementHub) events.hub;
                // A manifest ad_user_data default wins at source -10 when it is set and -10 has
                // precedence over the stored DMA source; otherwise apps with a Google app id and a
                // DMA source of 0 or 30 are reset to empty DMA settings.
                if (adUserData != uninitialized && ConsentSettings.hasPrecedence(-10, dmaSource)) {
                    MeasurementHub.requireInitialized(events);
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, adUserData);
                    events.setDmaConsent(new DmaConsent(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(hub.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementHub.requireInitialized(events);
                    events.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    // Apps without a Google app id may take DMA settings from the init-params
                    // bundle at source 30, but only when at least one status is set.
                    if (TextUtils.isEmpty(hub.getIdentity().getGmpAppId()) && params != null) {
                        Bundle paramsBundle = params.H;
                        if (paramsBundle != null && ConsentSettings.hasPrecedence(30, dmaSource)) {
                            DmaConsent fromParams = DmaConsent.fromBundle(30, paramsBundle);
                            Iterator iterator = fromParams.statuses.values().iterator();
                            while (iterator.hasNext()) {
                                if ((ConsentStatus) iterator.next() != uninitialized) {
                                    MeasurementHub.requireInitialized(events);
                                    events.setDmaConsent(fromParams, true);
                                    break;
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(hub.getIdentity().getGmpAppId()) && params != null) {
                        Bundle paramsBundle = params.H;
                        // The personalized-ads user property is set from the bundle only when no
                        // value is stored yet and the bundle provides one, timestamped with the
                        // current time.
                        if (paramsBundle != null && prefs.personalizedAds.get() == null) {
                            Boolean personalization = DmaConsent.personalizationFlag(paramsBundle);
                            if (personalization != null) {
                                MeasurementHub.requireInitialized(events);
                                String value = personalization.toString();
                                long currentTimeMillis = System.currentTimeMillis();
                                events.setUserProperty(params.F, "allow_personalized_ads", value, false, currentTimeMillis);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.manifestFlag("google_analytics_tcf_data_enabled");
                // A missing manifest flag counts as enabled, so only an explicit false turns the
                // TCF client off.
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    MeasurementHub.requireStarted(hubLogger);
                    debug.f("TCF client enabled.");
                    MeasurementHub.requireInitialized(events);
                    events.checkOnWorkerThread();
                    MeasurementLogger eventsLogger = eventsHub.logger;
                    MeasurementHub.requireStarted(eventsLogger);
                    eventsLogger.debug.f("Register tcfPrefChangeListener.");
                    // The listener and its delayed task are created once; later starts reuse them
                    // before the listener is registered on the default preferences.
                    if (events.tcfPrefsListener == null) {
                        events.tcfTask = new DelayedTask(events, eventsHub, 2);
                        events.tcfPrefsListener = new TcfPrefsListener(events);
                    }
                    MeasurementPrefs eventsPrefs = eventsHub.preferences;
                    MeasurementHub.requireReady(eventsPrefs);
                    eventsPrefs.getDefaultPreferences().registerOnSharedPreferenceChangeListener(events.tcfPrefsListener);
                    MeasurementHub.requireInitialized(events);
                    events.refreshTcfData();
                }
                LongPref firstOpenTime = prefs.firstOpenTime;
                long storedFirstOpen = firstOpenTime.get();
                long firstOpenMillis = hub.firstOpenMillis;
                // First open is persisted only when none is stored, so the first recorded value is
                // kept on later starts.
                if (storedFirstOpen == 0L) {
                    MeasurementHub.requireStarted(hubLogger);
                    verbose.g("Persisting first open", firstOpenMillis);
                    firstOpenTime.set(firstOpenMillis);
                }
                MeasurementHub.requireInitialized(events);
                Adapter adapter = events.adapter;
                // The adapter's stored flag is cleared only when the adapter is both supported and
                // enabled.
                if (adapter.isSupported() && adapter.isEnabled()) {
                    MeasurementPrefs adapterPrefs = ((MeasurementHub) adapter.owner).preferences;
                    MeasurementHub.requireReady(adapterPrefs);
                    adapterPrefs.adapterFlag.set(null);
                }
                // When upload is impossible but collection is on, each missing permission and
                // component is logged before the final disabled message; the manifest component
                // check is skipped for instant apps or when the config says to skip it.
                if (!hub.isUploadPossible()) {
                    if (hub.isCollectionEnabled()) {
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementHub.requireStarted(hubLogger);
                            error.f("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementHub.requireStarted(hubLogger);
                            error.f("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context hubContext = hub.context;
                        if (!AppRuntimeHolder.getInstance(hubContext).isCallerInstantApp() && !config.skipsManifestCheck()) {
                            if (!MeasurementUtils.isReceiverEnabled(hubContext)) {
                                MeasurementHub.requireStarted(hubLogger);
                                error.f("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceEnabled(hubContext)) {
                                MeasurementHub.requireStarted(hubLogger);
                                error.f("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementHub.requireStarted(hubLogger);
                        error.f("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(hub.getIdentity().getGmpAppId());
                    StringPref appInstanceId = prefs.appInstanceId;
                    // Runs when a Google app id exists, or when the ignore flag is off and an
                    // AdMob id exists.
                    if (!noGmpAppId || !config.isEnabled(null, Flags.ignoreAdmobAppId)
                            && !TextUtils.isEmpty(hub.getIdentity().getAdmobAppId())) {
                        Flag ignoreAdmob = Flags.ignoreAdmobAppId;
                        boolean appIdChanged;
                        // With the ignore flag on, a change is detected only when both the current
                        // and stored Google app ids are non-empty and differ; otherwise utils
                        // compares both current ids with both stored ids.
                        if (config.isEnabled(null, ignoreAdmob)) {
                            String gmpAppId = hub.getIdentity().getGmpAppId();
                            prefs.checkOnWorkerThread();
                            String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                            boolean gmpEmpty = TextUtils.isEmpty(gmpAppId);
                            boolean storedEmpty = TextUtils.isEmpty(storedGmpAppId);
                            if (!gmpEmpty && !storedEmpty) {
                                Preconditions.checkNotNull(gmpAppId);
                                appIdChanged = !gmpAppId.equals(storedGmpAppId);
                            } else {
                                appIdChanged = false;
                            }
                        } else {
                            String gmpAppId = hub.getIdentity().getGmpAppId();
                            prefs.checkOnWorkerThread();
                            String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                            String admobAppId = hub.getIdentity().getAdmobAppId();
                            prefs.checkOnWorkerThread();
                            appIdChanged = utils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    prefs.getPreferences().getString("admob_app_id", null));
                        }
                        // On an id change all preferences are cleared except measurement_enabled,
                        // which is read first and written back. Example: a stored false survives
                        // the clear. The local store and service client are then reset, first open
                        // is set to this start's time, and the instance id is cleared.
                        if (appIdChanged) {
                            MeasurementHub.requireStarted(hubLogger);
                            info.f("Rechecking which service to use due to a GMP App Id change");
                            prefs.checkOnWorkerThread();
                            prefs.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            if (prefs.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor edit = prefs.getPreferences().edit();
                            edit.clear();
                            edit.apply();
                            if (measurementEnabled != null) {
                                prefs.checkOnWorkerThread();
                                SharedPreferences.Editor edit2 = prefs.getPreferences().edit();
                                edit2.putBoolean("measurement_enabled", measurementEnabled);
                                edit2.apply();
                            }
                            hub.getLocalStore().reset();
                            hub.serviceClient.reset();
                            hub.serviceClient.disconnect();
                            firstOpenTime.set(firstOpenMillis);
                            appInstanceId.set(null);
                        }
                        // The current ids are stored for the next start's comparison; with the
                        // ignore flag on the AdMob id is stored as null.
                        String gmpAppId = hub.getIdentity().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor edit = prefs.getPreferences().edit();
                        edit.putString("gmp_app_id", gmpAppId);
                        edit.apply();
                        if (config.isEnabled(null, ignoreAdmob)) {
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor edit2 = prefs.getPreferences().edit();
                            edit2.putString("admob_app_id", null);
                            edit2.apply();
                        } else {
                            String admobAppId = hub.getIdentity().getAdmobAppId();
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor edit2 = prefs.getPreferences().edit();
                            edit2.putString("admob_app_id", admobAppId);
                            edit2.apply();
                        }
                    }
                    // Without analytics storage consent the stored instance id is cleared before
                    // being copied into the event manager.
                    if (!prefs.storedConsent().isGranted(analyticsType)) {
                        appInstanceId.set(null);
                    }
                    MeasurementHub.requireInitialized(events);
                    String instanceId = appInstanceId.get();
                    events.appInstanceId.set(instanceId);
                    try {
                        // When the remote config class cannot be loaded, any stored rollouts are
                        // cleared and the removal is logged.
                        utilsHub.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        StringPref rollouts = prefs.rollouts;
                        if (!TextUtils.isEmpty(rollouts.get())) {
                            MeasurementHub.requireStarted(hubLogger);
                            hubLogger.notice.f("Remote config removed with active feature rollouts");
                            rollouts.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(hub.getIdentity().getGmpAppId()) || !config.isEnabled(null, Flags.ignoreAdmobAppId)
                            && !TextUtils.isEmpty(hub.getIdentity().getAdmobAppId())) {
                        boolean collectionEnabled = hub.isCollectionEnabled();
                        SharedPreferences sharedPreferences = prefs.sharedPreferences;
                        // The deferred-collection flag is stored as the inverse of collection
                        // enabled, but only when neither a stored value nor a config default
                        // exists.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                                && !config.hasDeferredCollectionDefault()) {
                            prefs.setDeferredCollection(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            MeasurementHub.requireInitialized(events);
                            events.startCollection();
                        }
                        SessionManager sessions = hub.sessions;
                        MeasurementHub.requireInitialized(sessions);
                        sessions.tracker.start();
                        hub.getServiceClient().fetchAppInstanceId(new AtomicReference<>());
                        hub.getServiceClient().restoreDiagnostics(prefs.storedDiagnostics.get());
                    }
                }
                I3_2.b();
                if (config.isEnabled(null, Flags.triggerUris)) {
                    utils.checkOnWorkerThread();
                    if (utils.triggerUriSupport() == 1L) {
                        // fetchAt is the boot delay in ms plus 0–4999 ms of jitter, and the delay
                        // is at least 500 ms. Example: a flag of 90 with jitter 1200 gives 91200;
                        // with elapsedRealtime at 60000 the delay is 31200, and long after boot it
                        // is 500.
                        long fetchAt = ((Integer) Flags.triggerUriBootDelaySeconds.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                        long delay = Math.max(500L, fetchAt - SystemClock.elapsedRealtime());
                        if (delay > 500L) {
                            MeasurementHub.requireStarted(hubLogger);
                            verbose.g("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delay);
                        }
                        MeasurementHub.requireInitialized(events);
                        events.checkOnWorkerThread();
                        // The delayed task is created once and reused, so a repeated start
                        // reschedules it instead of adding a second one.
                        if (events.triggerUriTask == null) {
                            events.triggerUriTask = new DelayedTask(events, eventsHub, 0);
                        }
                        events.triggerUriTask.schedule(delay);
                    }
                }
                // Marked complete last, so the flag is set only when every earlier step finished
                // without throwing.
                prefs.initCompleted.set(true);
                return;
            }
            case 11:
                updateSession();
                return;
            case 12:
                applyStoredValue();
                return;
            case 13:
                collectPendingItems();
                return;
            case 14:
                fetchSessionId();
                return;
            case 15:
                ((EventManager) this.payload).setMeasurementEnabled((Boolean) this.target, true);
                return;
            case 16:
                applyDmaConsent();
                return;
            case 17:
                setEventInterceptor();
                return;
            case 18:
                sendCurrentScreen();
                return;
            case 19:
                // Passes the disconnected component name to the client's static disconnect
                // handler.
                ServiceClient.onDisconnected(((ServiceConnectionHandler) this.payload).client, (ComponentName) this.target);
                return;
            case 20:
                scheduleWithDelay();
                return;
            case 21:
                finishJob();
                return;
            case 22:
                enqueueRunnable();
                return;
            case 23:
                runContinuation();
                return;
            case 24:
                runContinuationChain();
                return;
            case 25:
                forwardResult();
                return;
            case 26:
                forwardException();
                return;
            case 27:
                forwardValue();
                return;
            case 28:
                chainContinuation();
                return;
            default: {
                // Runs the Callable and completes the task with its value or exception; other
                // Throwables are wrapped in RuntimeException, so Errors also complete the task
                // instead of escaping.
                PendingTask task = (PendingTask) this.target;
                try {
                    task.setResult(((Callable) this.payload).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable th) {
                    task.setException(new RuntimeException(th));
                }
                return;
            }
        }
    }

    /**
     * Argument order here is payload, target, kind, the reverse of the three-argument constructor
     * above; the boolean does not affect any field.
     */
    public DispatchTask(Object payload, Object target, int kind, boolean marker) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 9, the install-referrer request, with the binder as target and the connection as
     * payload.
     */
    public DispatchTask(ReferrerConnection connection, B_2 binder, ReferrerConnection unused) {
        this.kind = 9;
        this.target = binder;
        this.payload = connection;
    }
}
