/*
 * Serves as one small callback object for many unrelated interfaces: it keeps an int kind set at
 * construction and a single Object value, and most methods cast value to the type they expect, so
 * a holder is usable only through the methods that match what it was built with. Some constructors
 * create the value (a disk-sized HTTP client, a set, a list, a latch, an LRU map), the others take
 * it as given. Roles range from media loader aggregation and menu callbacks to crash handling,
 * telemetry, app set ID fallbacks, profile install results and EnumMap construction.
 */
package app.binding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.play_billing.C_2;

import remote.RemoteCall;
import appset.AppSetIdClient;
import appset.NavigationPresenter;
import billing.ProductEntry;
import cache.LruMap;
import collect.ImmutableList;
import collect.ImmutableListIterator;
import common.BaseClient;
import common.ClientSettings;
import common.TelemetryData;
import components.AdapterComponent;
import components.ApplicationComponent;
import components.Checks;
import components.ComponentConfig;
import components.ComponentDefaults;
import components.ComponentFactory;
import config.AppConfig;
import context.ContextHolder;
import crash.CrashController;
import crash.TaskUtils;
import crash.UncaughtExceptionTask;
import errors.ApiException;
import events.LogEventTask;
import fonts.FontRequestConfig;
import http.Cache;
import http.Client;
import http.ClientBuilder;
import http.Route;
import imaging.ImageUtils;
import inject.Provider;
import json.JsonIoException;
import lifecycle.ApplicationHolder;
import listeners.HolderListener;
import app.measurement.internal.EventCallback;
import measurement.EventLogger;
import measurement.MeasurementHost;
import measurement.MeasurementRuntime;
import media.SequenceableLoader;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.ViewTreeHelper;
import parcel.ParcelCompat;
import app.playback.PlaybackService;
import profile.DiagnosticsCallback;
import settings.SettingsProvider;
import supplier.Adapter;
import tasks.CancelListener;
import tasks.CompletionSource;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import text.Subtitle;
import time.Clock;
import transport.CreationContext;
import widget.ActionMenuPresenter;
import widget.PopupCallback;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

public final class TaggedHolder implements ObjectConstructor, RemoteCall, SequenceableLoader, MenuCallback, PopupCallback,
        Continuation, Subtitle, ComponentFactory, DiagnosticsCallback, EventCallback, SuccessListener, FailureListener,
        CancelListener, Provider {
    /**
     * Tags which role this holder plays; only create and the int constructor branch on it.
     */
    public final int kind;
    /**
     * Its runtime type depends on the role; a method that casts it to another type fails with
     * ClassCastException.
     */
    public Object value;

    /**
     * Kind 6 stores the settings and registers on the adapter a HolderListener built with this
     * holder and tag 1.
     */
    public TaggedHolder(Adapter adapter, ClientSettings settings) {
        this.kind = 6;
        this.value = settings;
        adapter.registerEventListener(new HolderListener(this, 1));
    }

    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public TaggedHolder(File file) {
        this.kind = 13;
        StringBuilder sharedBuilder = ImageUtils.SHARED_BUILDER;
        long j = 5242880L;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, in which case the
            // 5 MB default stands.
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Cache size is 2% of the disk, clamped to 5..50 MB below
            j = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
        }
        // For a 64 GB volume the 2% share is about 1.28 GB and is clamped down to 50 MB; a 100 MB
        // volume gives 2 MB, raised to 5 MB.
        long max = Math.max(Math.min(j, 52428800L), 5242880L);
        ClientBuilder builder = new ClientBuilder();
        builder.cache = new Cache(file, max);
        this.value = new Client(builder);
    }

    /**
     * Kind 14 leaves value null; 23, 24 and 25 get a LinkedHashSet, a CopyOnWriteArrayList and a
     * latch with count 1; any other kind gets an LruMap.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 14:
                return;
            case 23:
                this.value = new LinkedHashSet();
                return;
            case 24:
                this.value = new CopyOnWriteArrayList();
                return;
            case 25:
                this.value = new CountDownLatch(1);
                return;
            default:
                this.value = new LruMap(5, 1.0f, false);
                return;
        }
    }

    /**
     * For the loader methods value is an array of SequenceableLoader, and each call is applied to
     * or aggregated over all of its entries.
     */
    @Override
    public void reevaluateBuffer(long j) {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            loader.reevaluateBuffer(j);
        }
    }

    public void sendCoverResult(String query, Bitmap bitmap, String source) {
        PlaybackService service = (PlaybackService) this.value;
        // The cover is kept only if it was found for the current title, compared without diacritics
        if (Normalizer.normalize(service.currentSongTitle, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").equals(query)) {
            service.cachedLogoBitmap = bitmap;
            service.currentArtUrl = source;
        } else {
            service.cachedLogoBitmap = null;
            service.currentArtUrl = null;
        }
        // The broadcast is limited to this app's own package and is sent whether or not the cover
        // matched.
        service.sendBroadcast(new Intent("Activity.Info.Usar.Logo.Caratula").setPackage(service.getPackageName())
                .putExtra("App_Flavor", AppConfig.getFlavor()));
        service.notifyOrigin("Notificacion.Origen.Buscador.Caratula");
    }

    /**
     * As a Subtitle the holder has one event, at time 0, and getCues returns the whole stored list
     * for any time.
     */
    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Locking this holder keeps removals from overlapping other synchronized calls on it; removing
     * a route not in the set leaves the set unchanged.
     */
    public synchronized void removeRoute(Route route) {
        ((LinkedHashSet) this.value).remove(route);
    }

    /**
     * Packs the media ID, options and item list into a Bundle and sends it as message 3; a null
     * items list leaves the list key out.
     */
    public void notifyChildrenLoaded(Bundle options, String mediaId, List items) throws RemoteException {
        Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBundle("data_options", options);
        data.putBundle("data_notify_children_changed_options", null);
        if (items != null) {
            data.putParcelableArrayList("data_media_item_list",
                    items instanceof ArrayList ? (ArrayList) items : new ArrayList<>(items));
        }
        sendMessage(3, data);
    }

    /**
     * Holding the controller's lock for the whole wait means a second thread's crash waits until
     * the first report task has finished or failed.
     */
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable e) {
        CrashController controller = (CrashController) this.value;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + e + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.backgroundWorker.taskQueue.submit(
                    new UncaughtExceptionTask(controller, currentTimeMillis, e, thread, settingsProvider));
            try {
                // Blocks the crashing thread until the background task ends; a timeout or other
                // failure is only logged, so the handler returns normally.
                TaskUtils.await(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception failure) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure);
            }
        }
    }

    public void sendMessage(int what, Bundle bundle) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 2;
        message.setData(bundle);
        ((Messenger) this.value).send(message);
    }

    public void setProductList(ImmutableList products) {
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        ImmutableListIterator iterator = products.listIterator(0);
        while (iterator.hasNext()) {
            ProductEntry product = (ProductEntry) iterator.next();
            // play_pass_subs entries are left out of the type check, so they may sit beside one
            // other type: subs plus play_pass_subs passes, subs plus inapp throws.
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.value = C_2.l(products);
    }

    /**
     * True as soon as any loader is loading; an empty array gives false.
     */
    @Override
    public boolean isLoading() {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a parcel with the service's interface token, then a flag of 0 for null telemetry or 1
     * followed by the data, and sends it; the completion is set only after transact returns.
     */
    @Override
    public void accept(Object client, Object completion) {
        try {
            BaseClient baseClient = (TelemetryClient) client;
            CompletionSource source = (CompletionSource) completion;
            d5_2 service = (TelemetryService) baseClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.D);
            int marker = ParcelCompat.marker;
            TelemetryData data = (TelemetryData) this.value;
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // Transaction 1, one-way
                service.C.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, a checked RemoteException included, propagates unchanged through
            // sneakyThrow, and the completion source gets no result here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 16 builds an ApplicationComponent from the held application; every other kind treats
     * value as an Adapter and pairs it with the default config, which must be non-null.
     */
    @Override
    public Object create() {
        switch (this.kind) {
            case 16:
                {
                    Application application = (Application) ((ApplicationHolder) this.value).application;
                    return new ApplicationComponent(application);
                }
            default:
                {
                    ComponentConfig config = ComponentDefaults.config;
                    Checks.checkNotNull(config);
                    return new AdapterComponent((Adapter) this.value, config);
                }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean z) {
        // A closing submenu also closes its root menu before the presenter's callback is told.
        if (menu instanceof ViewTreeHelper) {
            ((ViewTreeHelper) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((ActionMenuPresenter) this.value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        return -1;
    }

    /**
     * Maps the result code to a name for logging, logs codes 6 to 8 as errors with the
     * serializable cast to their Throwable, then stores the code on the receiver.
     */
    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    /**
     * Leaves successful and cancelled tasks as they are. For a failure carrying an ApiException,
     * four listed codes switch to the fallback's app set ID, and codes 43000 and 15 become new
     * failed tasks with clearer messages; any other failure passes through unchanged.
     */
    @Override
    public Object then(Task task) {
        AppSetIdClient client = (AppSetIdClient) this.value;
        if (!task.isSuccessful() && !task.canceled) {
            Exception e = task.getException();
            if (e instanceof ApiException) {
                int i = ((ApiException) e).status.statusCode;
                if (i == 43001 || i == 43002 || i == 43003 || i == 17) {
                    return ((NavigationPresenter) client.fallback).getAppSetIdInfo();
                }
                if (i == 43000) {
                    Exception exc = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    Task failed = new Task();
                    failed.setException(exc);
                    return failed;
                } else if (i == 15) {
                    Exception exc2 = new Exception("The operation to get app set ID timed out. Please try again later.");
                    Task timedOut = new Task();
                    timedOut.setException(exc2);
                    return timedOut;
                }
            }
        }
        return task;
    }

    /**
     * Builds a fresh CreationContext on each call from the held context, a Clock(3) and a default
     * FontRequestConfig.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.value).context;
        Clock clock = new Clock(3);
        FontRequestConfig fontRequestConfig = new FontRequestConfig();
        return new CreationContext(context, clock, fontRequestConfig);
    }

    @Override
    public long getEventTime(int i) {
        return 0L;
    }

    // Long.MIN_VALUE marks a loader with nothing left to load
    @Override
    public long getNextLoadPositionUs() {
        // Takes the minimum over loaders that still have work; with none, or an empty array, the
        // result is Long.MIN_VALUE. For positions 5000, MIN_VALUE and 3000 the result is 3000.
        long j = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            long next = loader.getNextLoadPositionUs();
            if (next != Long.MIN_VALUE) {
                j = Math.min(j, next);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    /**
     * onCanceled, onSuccess and onFailure each count the latch down once, so a waiter on a latch
     * of count 1 wakes however the task ends.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.value;
        if (menu == presenter.menu) {
            return false;
        }
        // Records which item opened the submenu before asking the callback; with no callback the
        // open is refused.
        presenter.openSubMenuId = ((ViewTreeHelper) menu).item.id;
        MenuCallback callback = presenter.callback;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public List getCues(long j) {
        return (List) this.value;
    }

    @Override
    public long getBufferedPositionUs() {
        // Same minimum rule as getNextLoadPositionUs, applied to buffered positions.
        long j = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            long buffered = loader.getBufferedPositionUs();
            if (buffered != Long.MIN_VALUE) {
                j = Math.min(j, buffered);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onEvent(String str, String str2, Bundle bundle) {
        // A null or empty app ID only logs a warning, and only when the runtime exists; otherwise
        // the event is posted as a LogEventTask to the host's scheduler.
        if (TextUtils.isEmpty(str)) {
            MeasurementRuntime runtime = ((MeasurementHost) this.value).runtime;
            if (runtime != null) {
                EventLogger logger = runtime.logger;
                MeasurementRuntime.ensureInitialized(logger);
                logger.warnings.log("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        ((MeasurementHost) this.value).getScheduler().post(new LogEventTask(this, str, str2, bundle));
    }

    /**
     * value must be a parameterized EnumMap type whose first argument is a Class: EnumMap<Color,
     * String> gives new EnumMap(Color.class), while a raw type or a type-variable key throws
     * JsonIoException.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.value;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIoException("Invalid EnumMap type: " + type.toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(keyType instanceof Class)) {
            throw new JsonIoException("Invalid EnumMap type: " + type.toString());
        }
        return new EnumMap<>((Class) keyType);
    }

    // Keeps loading while any loader at the earliest position, or behind the given one, makes progress
    @Override
    public boolean continueLoading(long j) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            long nextLoadPosition = getNextLoadPositionUs();
            // Stops once no loader has anything left to load.
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            SequenceableLoader[] loaders = (SequenceableLoader[]) this.value;
            madeProgressThisIteration = false;
            for (SequenceableLoader loader : loaders) {
                long loaderNextLoadPosition = loader.getNextLoadPositionUs();
                // With j = 4000 and loaders at 3000, 3500 and 6000, the minimum is 3000: the first
                // loads as the earliest, the second because it is at or behind 4000, and the third
                // waits.
                if (loaderNextLoadPosition == nextLoadPosition
                        || (loaderNextLoadPosition != Long.MIN_VALUE && loaderNextLoadPosition <= j)) {
                    madeProgressThisIteration |= loader.continueLoading(j);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
