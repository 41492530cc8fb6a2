/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a single target
 * object, and each callback casts target to the type it expects before forwarding to it or using
 * its fields, so a callback whose expected type differs from the stored target fails with
 * ClassCastException. The int kind is fixed at construction; create branches on it, and so does
 * the int constructor when deciding whether to allocate a SparseArray. Some methods work as pairs
 * over shared state. scheduleOpen posts delayed work on the popup handler under the menu key, and
 * cancelPending removes it by that same key. logUri stores a URI and a timestamp in Preferences,
 * which hasPendingSession and isSessionTimedOut read later.
 */
package supplier;

import actions.MultiRunnable;

import analytics.Engine;
import analytics.EventManager;
import analytics.EventRecord;
import analytics.Flag;
import analytics.Flags;
import analytics.LogForwarder;
import analytics.Logger;
import analytics.Preferences;
import analytics.ResponseCallback;
import analytics.Status;
import analytics.Uploader;
import analytics.Worker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import collect.ImmutableArray;

import com.android.billingclient.api.ProxyBillingActivityV2;
import brivorio.miradio.global.ImageLoader;
import com.google.android.gms.internal.ads.wa;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.play_billing.n0_2;

import components.Holder;
import components.ObjectFactory;
import components.ProviderHandler;
import components.Spec;
import components.SpecCopy;
import components.ValueProvider;

import emoji.TextViewHelper;

import events.EventFilters;
import events.EventListener;

import imagecache.CacheUtils;
import imagecache.MemoryCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import manifest.Document;

import menu.CascadingPopup;
import menu.HoverListener;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

import parsing.EventCallback;
import parsing.Input;

import reports.ReportController;

import results.Results;

import sdk.Connector;
import sdk.ConnectorImpl;

import search.SearchState;

import app.data.StreamSnapshot;

import startup.StartupTask;

import tasks.CompletionSource;
import tasks.Continuation;
import tasks.PendingResult;
import tasks.SuccessListener;

import toolbar.MenuCallback;
import toolbar.WindowCallback;

import widget.ItemCallback;
import widget.StateCallback;

public class Adapter
        implements HoverListener,
        EventCallback,
        ItemCallback,
        StateCallback,
        ActivityResultCallback,
        ObjectFactory,
        crash.Callback,
        ProviderHandler,
        hooks.Listener,
        Continuation,
        app.measurement.internal.EventCallback,
        ResponseCallback,
        SuccessListener {
    /**
     * Set once by every constructor. Only create and the int constructor branch on it, and of
     * always passes 19.
     */
    public final int kind;
    /**
     * The wrapped object, whose runtime type must match the callback being invoked. The int
     * constructor leaves it null for kind 15.
     */
    public Object target;
    // Measurement ad-id component of the shrunk library (DispatchTask kind 10): not available here.
    public Object owner;
    /**
     * Both capability checks answer false unconditionally.
     */
    public boolean isSupported() { return false; }
    public boolean isEnabled() { return false; }

    public Adapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(int code) {
    }

    /**
     * With kind 13, target must be a Spec whose base is also a Spec, and that base is wrapped in a
     * new SpecCopy. Every other kind treats target as a Holder and returns its create result,
     * throwing IllegalStateException when target is null.
     */
    @Override
    public Object create() {
        switch (kind) {
            case 13:
                return new SpecCopy((Spec) ((Spec) target).base);
            default:
                Holder provider = (Holder) target;
                if (provider == null) {
                    throw new IllegalStateException();
                }
                return provider.create();
        }
    }

    @Override
    public Document load(Uri uri, Input input) throws IOException {
        Document document = ((EventCallback) target).load(uri, input);
        List list = Collections.EMPTY_LIST;
        return (list == null || list.isEmpty()) ? document : (Document) document.copy();
    }

    @Override
    public void onLevelChanged(int level) {}

    /**
     * Removes only callbacks and messages posted with this menu key as their token, which is how
     * scheduleOpen posts its delayed open. A pending open for key is dropped while work for other
     * keys survives.
     */
    @Override
    public void cancelPending(MenuModel key, MenuEntry item) {
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(key);
    }

    /**
     * Reads the response code from the result Intent and forwards it, with the Intent extras (or
     * null when there is no Intent), to the activity's ResultReceiver W if one is set.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        activity.getClass();
        Intent intent = activityResult.getData();
        int responseCode = n0_2.c(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.W;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        // Logs when the result code is anything other than -1 or the response code is nonzero. For
        // example, resultCode -1 with responseCode 3 still logs.
        if (resultCode != -1 || responseCode != 0) {
            n0_2.f(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                        + resultCode
                        + " and billing's responseCode: "
                        + responseCode);
        }
        // Reached on every path, including when W is null or a log line was written.
        activity.finish();
    }

    /**
     * Hands every argument unchanged to the wrapped Uploader.
     */
    @Override
    public void onResponse(String url, int status, IOException error, byte[] body, Map headers) {
        ((Uploader) target).handleResponse(url, status, error, body, headers);
    }

    /**
     * Publishes provider into the wrapped AtomicReference, replacing any earlier value.
     */
    @Override
    public void setResult(ValueProvider provider) {
        ((AtomicReference) target).set(provider);
    }

    /**
     * Registers listener at most once. The equality scan and the add hold the same lock on the
     * listener list, so two concurrent calls with equal listeners cannot both add a pair.
     */
    public void registerEventListener(EventListener listener) {
        m0_2 service = (m0_2) target;
        service.getClass();
        ArrayList listeners = service.e;
        j0_2 wrapper;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listener.equals(((Pair) listeners.get(i)).first)) {
                    Log.w(service.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new j0_2(listener);
            listeners.add(new Pair(listener, wrapper));
        }
        // A successful direct registration returns here. If service.i is null or throws one of the
        // listed exceptions, the same wrapper stored in the list is passed to service.b inside a
        // d0_2.
        if (service.i != null) {
            try {
                service.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.b(new d0_2(service, wrapper, 2));
    }

    @Override
    public boolean onMenuItemSelected(MenuModel key, MenuItem item) {
        return false;
    }

    /**
     * When the overflow menu is showing, the window callback is told the panel closed. Otherwise
     * onMenuOpened fires only if onPreparePanel accepts the key.
     */
    @Override
    public void openPanel(MenuModel key) {
        MenuCallback callback = (MenuCallback) target;
        boolean showing = callback.actionBar.decor.isOverflowMenuShowing();
        WindowCallback windowCallback = callback.windowCallback;
        if (showing) {
            windowCallback.onPanelClosed(108, key);
        } else if (windowCallback.onPreparePanel(0, null, key)) {
            windowCallback.onMenuOpened(108, key);
        }
    }

    /**
     * Forwards the bundle as event _ae under origin clx, unless the origin, the event name or any
     * key in the bundle is on an EventFilters exclusion list. A skipped event leaves the bundle
     * untouched.
     */
    @Override
    public void recordEvent(Bundle bundle) {
        ConnectorImpl connector = (ConnectorImpl) (Connector) target;
        connector.getClass();
        if (!EventFilters.excludedOrigins.contains("clx")) {
            String eventName = "_ae";
            if (!EventFilters.excludedEvents.contains(eventName)) {
                ImmutableArray params = EventFilters.excludedParams;
                // Skip the event when the bundle carries any excluded parameter.
                for (int i = 0; i < params.size; i++) {
                    if (bundle.containsKey((String) params.get(i))) {
                        return;
                    }
                }
                // Adds _r = 1 to the caller's own bundle before passing it to service.b, so the
                // caller sees the extra key afterwards.
                bundle.putLong("_r", 1L);
                m0_2 service = (m0_2) connector.client.target;
                service.getClass();
                service.b(new com.google.android.gms.internal.measurement.X_2(service, "clx", eventName, bundle, true, 2));
            }
        }
    }

    /**
     * target is another Adapter whose own target is the CompletionSource. result is ignored, and
     * the task is finished on every completion.
     */
    @Override
    public void onCompleted(Object result) {
        ((CompletionSource) ((Adapter) target).target).task.finish();
    }

    /**
     * Reschedules the open of the popup that follows key. All pending handler work is cleared
     * first, even when key turns out not to be showing.
     */
    @Override
    public void scheduleOpen(MenuModel key, MenuEntry item) {
        CascadingPopup engine = (CascadingPopup) target;
        engine.handler.removeCallbacksAndMessages(null);
        int found = -1;
        ArrayList menus = engine.showingMenus;
        int size = menus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                break;
            }
            // Matches by reference, not equals, so key must be the same MenuModel instance that a
            // PopupInfo holds.
            if (key == ((PopupInfo) menus.get(index)).menu) {
                found = index;
                break;
            }
            index++;
        }
        if (found == -1) {
            return;
        }
        int next = found + 1;
        // With three showing menus and key at index 1, nextInfo is element 2. With key at the last
        // index, 2, nextInfo is null.
        PopupInfo nextInfo = next < menus.size() ? (PopupInfo) menus.get(next) : null;
        MultiRunnable action = new MultiRunnable(this, nextInfo, item, key, 10, false);
        // Posted 200 ms ahead with key as the token, which lets cancelPending(key) remove it
        // before it runs.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        engine.handler.postAtTime(action, key, uptimeMillis);
    }

    /**
     * Picks a channel from the engine logger by type minus one, then passes message and args in a
     * form chosen by the number of args.
     */
    public void logEvent(int type, String message, List args, boolean service, boolean trusted) {
        wa channel;
        // Type 1 is debug, type 4 is verbose, and type 3 or any unlisted value is info. Types 2
        // and 5 choose among three channels, and service takes precedence over trusted. So type 5
        // with service false and trusted false uses untrustedWarning.
        switch (type - 1) {
            case 0:
                Logger debugLogger = ((Engine) ((LogForwarder) target).engine).logger;
                Engine.checkActive(debugLogger);
                channel = debugLogger.debug;
                break;
            case 1:
                if (service) {
                    Logger serviceLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(serviceLogger);
                    channel = serviceLogger.serviceError;
                } else if (!trusted) {
                    Logger untrustedLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(untrustedLogger);
                    channel = untrustedLogger.untrustedError;
                } else {
                    Logger errorLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(errorLogger);
                    channel = errorLogger.error;
                }
                break;
            case 2:
            default:
                Logger infoLogger = ((Engine) ((LogForwarder) target).engine).logger;
                Engine.checkActive(infoLogger);
                channel = infoLogger.info;
                break;
            case 3:
                Logger verboseLogger = ((Engine) ((LogForwarder) target).engine).logger;
                Engine.checkActive(verboseLogger);
                channel = verboseLogger.verbose;
                break;
            case 4:
                if (service) {
                    Logger serviceWarnLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(serviceWarnLogger);
                    channel = serviceWarnLogger.serviceWarning;
                } else if (!trusted) {
                    Logger untrustedWarnLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(untrustedWarnLogger);
                    channel = untrustedWarnLogger.untrustedWarning;
                } else {
                    Logger warnLogger = ((Engine) ((LogForwarder) target).engine).logger;
                    Engine.checkActive(warnLogger);
                    channel = warnLogger.warning;
                }
                break;
        }
        // Only one to three args are passed on. An empty list, or four or more args, sends just
        // the message to f and drops the args.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.f(message);
                    return;
                } else {
                    channel.i(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            } else {
                // The two-argument form puts message last, unlike the one- and three-argument
                // forms.
                channel.h(args.get(0), args.get(1), message);
                return;
            }
        }
        channel.g(message, args.get(0));
    }

    /**
     * Builds a relative URI from path and the bundle, then records it with the current wall-clock
     * time as the pending URI.
     */
    public void logUri(String path, Bundle bundle) {
        Engine engine = (Engine) target;
        Worker worker = engine.worker;
        Engine.checkActive(worker);
        worker.checkOnThread();
        if (engine.isDisabled()) {
            return;
        }
        String built = null;
        if (!bundle.isEmpty()) {
            // An empty path becomes auto, so path "" with bundle {a: "1"} builds auto?a=1.
            String uriPath = true == path.isEmpty() ? "auto" : path;
            Uri.Builder builder = new Uri.Builder();
            builder.path(uriPath);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            built = builder.build().toString();
        }
        String uri = built;
        // built stays null for an empty bundle, and TextUtils.isEmpty treats null as empty. In
        // that case nothing is stored, and any earlier pending URI stays in place.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Preferences prefs = engine.prefs;
        Engine.checkInitialized(prefs);
        // The URI is written before its timestamp. hasPendingSession looks only at the timestamp,
        // so it turns true once the second write lands.
        prefs.pendingUri.set(uri);
        engine.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        prefs.pendingUriTime.set(currentTimeMillis);
    }

    /**
     * A stored time above zero is the only signal of a pending session.
     */
    public boolean hasPendingSession() {
        Preferences prefs = ((Engine) target).prefs;
        Engine.checkInitialized(prefs);
        return prefs.pendingUriTime.get() > 0;
    }

    /**
     * A null snapshot logs a warning and resolves with null without touching the controller.
     * Otherwise the controller is prepared, cached reports are sent on its worker executor, and
     * reportsHandled is completed.
     */
    @Override
    public PendingResult sendCachedReports(Object obj) {
        StreamSnapshot streamSnapshot = (StreamSnapshot) obj;
        if (streamSnapshot == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Results.forValue(null);
        }
        StartupTask startupTask = (StartupTask) target;
        ReportController.prepare((ReportController) startupTask.controller);
        ReportController controller = (ReportController) startupTask.controller;
        controller.coordinator.sendReports(controller.worker.executor, null);
        controller.reportsHandled.trySetResult(null);
        return Results.forValue(null);
    }

    /**
     * True only when a pending time exists and more than the sessionTimeout flag value, in
     * milliseconds, has passed since it. With a stored time of 1000, a clock of 5000 and a timeout
     * of 3000, the elapsed 4000 exceeds the timeout; an elapsed time of exactly 3000 would not.
     */
    public boolean isSessionTimedOut() {
        if (hasPendingSession()) {
            Engine engine = (Engine) target;
            engine.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Preferences prefs = engine.prefs;
            Engine.checkInitialized(prefs);
            long elapsed = currentTimeMillis - prefs.pendingUriTime.get();
            Flag timeoutFlag = Flags.sessionTimeout;
            if (elapsed > engine.config.getLong(null, timeoutFlag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only events whose origin is null or empty, logging them as _err under origin auto
     * with the current wall-clock time. Any other origin throws IllegalStateException before
     * anything is logged.
     */
    @Override
    public void onEvent(String origin, String name, Bundle bundle) {
        if (!TextUtils.isEmpty(origin)) {
            EventManager manager = (EventManager) target;
            manager.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventManager manager = (EventManager) target;
        ((Engine) manager.engine).clock.getClass();
        manager.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Maps a one-character string to a Status through EventRecord.fromChar. Null, empty or longer
     * strings such as "ab" give UNINITIALIZED. The status becomes the target of a kind 19 Adapter.
     */
    public static Adapter of(String str) {
        Status status;
        if (TextUtils.isEmpty(str) || str.length() > 1) {
            status = Status.UNINITIALIZED;
        } else {
            status = EventRecord.fromChar(str.charAt(0));
        }
        return new Adapter(status, 19);
    }

    /**
     * Kind 15 leaves target null; any other kind starts with an empty SparseArray as target.
     */
    public Adapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                break;
            default:
                this.target = new SparseArray();
                break;
        }
    }

    /**
     * Uses the large memory class when application flag bit 1048576 is set, otherwise the normal
     * one. With a memory class of 256, the cache gets 256 × 1048576 / 7 = 38347922 bytes, since
     * the long division truncates.
     */
    public Adapter(Context context) {
        this.kind = 11;
        StringBuilder sb = CacheUtils.keyBuilder;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Cache size is a seventh of the available memory class, in bytes.
        this.target = new MemoryCache((int) ((1048576L
                                * (((context.getApplicationInfo().flags & 1048576) != 0
                                ? activityManager.getLargeMemoryClass()
                                : activityManager.getMemoryClass()))) / 7L));
    }

    /**
     * Kind 3 wraps callback, which load delegates to.
     */
    public Adapter(EventCallback callback) {
        this.kind = 3;
        List list = Collections.EMPTY_LIST;
        this.target = callback;
    }

    /**
     * Kind 4 wraps the view in a new TextViewHelper.
     */
    public Adapter(TextView textView) {
        this.kind = 4;
        this.target = new TextViewHelper(textView);
    }

    /**
     * Throws IllegalArgumentException when ic.memoryCache is null. The search state accepts a memory
     * cache only once, before it is built.
     */
    public Adapter(ImageLoader ic, Context context) {
        this.kind = 8;
        SearchState searchState = new SearchState(context);
        Adapter adapter = (Adapter) ic.memoryCache;
        if (adapter == null) {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        if ((Adapter) searchState.memoryCache != null) {
            throw new IllegalStateException("Memory cache already set.");
        }
        searchState.memoryCache = adapter;
        // target holds what the search state builds, not the SearchState itself.
        target = searchState.build();
    }
}
