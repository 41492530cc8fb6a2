/*
 * Holds up to three untyped values plus an integer kind, and each constructor fills the slots in
 * the layout one group of methods expects, so each method only works on a holder built for it. It
 * uses these layouts for several unrelated jobs: building and sending an HTTPS GET, reading styled
 * attributes, dependency providers, a transport-context builder, waiting for an analytics
 * callback, rate-limited telemetry, upload result callbacks, a timed cue list, a line reader,
 * extractor selection, forwarding media events with per-period dispatchers, and constraint
 * measuring. get, provide and onNetworkResponse choose their branch by kind. Calling a method on a
 * holder whose slots hold other types fails with a ClassCastException.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import brivorio.miradio.global.ThemeColors;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;

import widget.CallbackConfig;
import widget.CommonUtils;
import widget.DrawableManager;
import widget.FontCallback;

import di.Binding;
import di.Config;
import di.Connection;
import di.Coordinator;
import di.Defaults;
import di.Factory;
import di.InstanceProvider;
import di.LocalStore;
import provider.Preconditions;
import di.Registry;
import di.TaskExecutor;

import app.measurement.internal.AppMetadata;
import app.measurement.internal.EventManager;
import app.measurement.internal.Flags;
import app.measurement.internal.MeasurementLogger;
import app.measurement.internal.MeasurementRuntime;
import measurement.MeasurementService;
import app.measurement.internal.MeasurementStore;
import app.measurement.internal.NetworkCallback;
import app.measurement.internal.NetworkMonitor;
import app.measurement.internal.QueuedBatch;
import app.measurement.internal.ServiceClient;
import app.measurement.internal.UploadCallback;
import app.measurement.internal.UploadOutcome;
import app.measurement.internal.UploadRecord;
import app.measurement.internal.UploadStatusUpdate;
import analytics.AnalyticsEventLogger;
import analytics.AnalyticsEventReceiver;
import api.ApiSettings;
import clock.WallTimeClock;
import compare.TaggedComparator;
import config.ConfigSource;
import config.SampleInfo;
import core.ApplicationHolder;
import dispatch.DrmEventListener;
import dispatch.EventDispatcher;
import events.Priority;
import extract.Extractor;
import extract.ExtractorInput;
import extract.ExtractorsFactory;
import fonts.FontLoader;
import format.Format;
import http.Response;
import inject.LazyProvider;
import io.DataReader;
import layout.Measurer;
import listeners.TaggedListener;
import log.Logger;
import logging.MethodInvocation;
import logging.TelemetryData;
import logging.TelemetryOptions;
import measure.Measure;
import media.MediaUtil;
import media.Utils;
import parse.ParserException;
import provision.ContextHolder;
import repo.MetadataRepo;
import res.ColorResources;
import runtime.TransportContext;
import runtime.TransportRuntime;
import scheduling.Scheduler;
import scheduling.SchedulerConfigProvider;
import search.SearchState;
import solver.ConstraintWidget;
import solver.ConstraintWidgetContainer;
import store.EventStore;
import supplier.Adapter;
import tasks.Task;
import tasks.TaskExecutors;
import telemetry.TelemetryClient;
import text.Cue;
import text.Subtitle;
import threads.ThreadChecks;
import timing.UptimeClock;
import transport.TransportFactory;
import upload.JobInfoScheduler;
import upload.SchedulerConfig;
import upload.Uploader;
import upload.WorkInitializer;
import webvtt.CueInfo;
import work.ServiceTask;

public final class ObjectHolder implements MediaSourceEventListener, DrmEventListener, Factory, AnalyticsEventReceiver, AnalyticsEventLogger, TransportFactory, NetworkCallback, UploadCallback, Subtitle {
    public static ObjectHolder instance;
    /**
     * Fixed at construction; get, provide and onNetworkResponse switch on it, while the other
     * methods rely on the caller having used the matching constructor.
     */
    public final int kind;
    /**
     * Slot meanings depend on kind. For example, for kind 20 this holds the sorted cue times,
     * secondary holds the cue list and tertiary holds the unsorted start/end pairs.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public ObjectHolder(int i) {
        this.kind = i;
    }

    /**
     * Stores obj2 in tertiary and the string in secondary, which is the layout onNetworkResponse
     * reads: the service in primary, the app id in secondary, and the list or queued batch in
     * tertiary.
     */
    public ObjectHolder(int i, Object obj, Object obj2, String str) {
        this.kind = i;
        this.primary = obj;
        this.secondary = str;
        this.tertiary = obj2;
    }

    /**
     * The arguments land in secondary, tertiary and primary, in that order, not in slot-name
     * order. provideDependencyHolder relies on this, and onUploadResult reads the event manager
     * from secondary, the result reference from tertiary and the upload record from primary.
     */
    public ObjectHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.secondary = obj;
        this.tertiary = obj2;
        this.primary = obj3;
    }

    /**
     * Kind 5 pairs a context with its TypedArray for the color, drawable and font getters; recycle
     * must be called once reading is done.
     */
    public ObjectHolder(Context context, TypedArray typedArray) {
        this.kind = 5;
        this.secondary = context;
        this.tertiary = typedArray;
    }

    /**
     * Kind 16 for logTelemetry: primary starts at -1, which logTelemetry treats as no failure time
     * recorded, so the first call always sends.
     */
    public ObjectHolder(Context context, MeasurementRuntime runtime) {
        this.kind = 16;
        this.primary = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        this.tertiary = new TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT);
        this.secondary = runtime;
    }

    /**
     * Kind 2: the two EnumMaps are empty caches of Integer results keyed by SampleInfo, the form
     * dimensionPixelSize takes as its map argument.
     */
    public ObjectHolder(ConfigSource configSource) {
        this.kind = 2;
        this.tertiary = new EnumMap<>(SampleInfo.class);
        this.primary = new EnumMap<>(SampleInfo.class);
        this.secondary = configSource;
    }

    /**
     * Kind 22: tertiary is one Measure reused by every measure call, and primary is the container
     * that solveLinearSystem lays out.
     */
    public ObjectHolder(ConstraintWidgetContainer container) {
        this.kind = 22;
        this.secondary = new ArrayList<>();
        this.tertiary = new Measure();
        this.primary = container;
    }

    /**
     * Kind 11: tertiary is a plain object used only as the lock in recordEvent; primary stays null
     * until recordEvent installs a latch.
     */
    public ObjectHolder(Adapter adapter) {
        this.kind = 11;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        this.tertiary = new Object();
        this.secondary = adapter;
    }

    /**
     * Kind 0: tertiary stays null until init picks an extractor, and from then on init keeps that
     * extractor.
     */
    public ObjectHolder(ExtractorsFactory extractorsFactory) {
        this.kind = 0;
        this.secondary = extractorsFactory;
    }

    /**
     * Kind 1: both dispatchers start with window 0 and no period; updateEventDispatchers swaps in
     * new ones when an event names a different window or period.
     */
    public ObjectHolder(PlaybackState playbackState) {
        this.kind = 1;
        this.primary = playbackState;
        this.secondary = new EventDispatcher(playbackState.eventDispatcher.listeners, 0, null);
        this.tertiary = new EventDispatcher(playbackState.drmEventDispatcher.listeners, 0, null);
    }

    /**
     * Kind 3: lines queued in the deque are served before anything is read from the reader, and
     * primary holds the one line looked ahead.
     */
    public ObjectHolder(ArrayDeque arrayDeque, BufferedReader bufferedReader) {
        this.kind = 3;
        this.tertiary = arrayDeque;
        this.secondary = bufferedReader;
    }

    /**
     * Kind 20: for cue i, tertiary[2i] is its start and tertiary[2i+1] its end, so cues (0,5) and
     * (2,3) give [0,5,2,3], and primary becomes the sorted copy [0,2,3,5]. The cue list is copied,
     * so later changes to the caller's list are not seen.
     */
    public ObjectHolder(ArrayList arrayList) {
        this.kind = 20;
        this.secondary = Collections.unmodifiableList(new ArrayList<>(arrayList));
        this.tertiary = new long[arrayList.size() * 2];
        for (int i = 0; i < arrayList.size(); i++) {
            CueInfo cueInfo = (CueInfo) arrayList.get(i);
            int startIndex = i * 2;
            long[] cueTimes = (long[]) this.tertiary;
            int endIndex = startIndex + 1;
            cueTimes[startIndex] = cueInfo.startTimeUs;
            cueTimes[endIndex] = cueInfo.endTimeUs;
        }
        long[] cueTimes = (long[]) this.tertiary;
        // The sort runs on the copy so that tertiary keeps its pairing by cue index, which getCues
        // depends on.
        long[] sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        this.primary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Kind 21: secondary is the base URL and tertiary the query parameters for executeGetRequest;
     * primary collects the headers added by putHeader.
     */
    public ObjectHolder(String str, HashMap hashMap) {
        this.kind = 21;
        this.secondary = str;
        this.tertiary = hashMap;
        this.primary = new HashMap<>();
    }

    public static String appendQuery(String str, HashMap hashMap) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator it = hashMap.entrySet().iterator();
        Map.Entry entry = (Map.Entry) it.next();
        StringBuilder firstParam = new StringBuilder();
        firstParam.append((String) entry.getKey());
        firstParam.append("=");
        firstParam.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        query.append(firstParam.toString());
        while (it.hasNext()) {
            Map.Entry nextEntry = (Map.Entry) it.next();
            StringBuilder param = new StringBuilder("&");
            param.append((String) nextEntry.getKey());
            param.append("=");
            param.append(nextEntry.getValue() != null ? URLEncoder.encode((String) nextEntry.getValue(), "UTF-8") : "");
            query.append(param.toString());
        }
        String queryString = query.toString();
        if (queryString.isEmpty()) {
            return str;
        }
        // Three cases: with no "?" the query starts one, as in "h?a=1". If the URL already has
        // one, "&" is added unless the URL ends with it, so "h?x=1" becomes "h?x=1&a=1" and
        // "h?x=1&" becomes "h?x=1&a=1".
        if (!str.contains("?")) {
            return CommonUtils.concatAll(str, "?", queryString);
        }
        if (!str.endsWith("&")) {
            queryString = "&".concat(queryString);
        }
        return CommonUtils.concat(str, queryString);
    }

    /**
     * The caller owns the returned wrapper and must call recycle after reading, as with any
     * obtained TypedArray.
     */
    public static ObjectHolder obtain(Context context, AttributeSet attributeSet, int[] iArr) {
        return new ObjectHolder(context, context.obtainStyledAttributes(attributeSet, iArr));
    }

    /**
     * Passes i as the default style attribute and 0 as the default style resource.
     */
    public static ObjectHolder obtainWithStyle(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new ObjectHolder(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Builds the URL from secondary and tertiary, sends every header collected in primary, and
     * reads the whole body as UTF-8 in 8192-char chunks. The response code is read before the
     * body. For error statuses, HttpURLConnection's getInputStream throws, so the IOException
     * propagates instead of a Response being returned.
     */
    public Response executeGetRequest() throws IOException {
        ThreadChecks.checkBlockingThread();
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        String body = null;
        try {
            String url = appendQuery((String) this.secondary, (HashMap) this.tertiary);
            String message = "GET Request URL: " + url;
            // Level 2 is Log.VERBOSE, so the full URL, query values included, is logged only when
            // verbose logging is on for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds; on expiry the connection throws an exception, which
            // the finally block below still cleans up after.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.primary).entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder content = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    content.append(buffer, 0, read);
                }
                body = content.toString();
            }
            Response response = new Response();
            response.code = responseCode;
            response.body = body;
            return response;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * Valid only on a kind 21 holder, and only effective before executeGetRequest; a repeated name
     * replaces the earlier value.
     */
    public void putHeader(String name, String value) {
        ((HashMap) this.primary).put(name, value);
    }

    /** The same as getDrawable, under the name the shrunk end-icon layout calls. */
    public final Drawable resolveDrawable(int i) {
        return getDrawable(i);
    }

    /** The same as getColorStateList, under the name the shrunk end-icon layout calls. */
    public final ColorStateList resolveColorStateList(int i) {
        return getColorStateList(i);
    }

    /**
     * When the attribute refers to a resource, the color list comes from ColorResources with the
     * stored context. Literal values, a zero id or a null lookup fall back to the TypedArray's own
     * getColorStateList.
     */
    public final ColorStateList getColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.tertiary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResources.getColorStateList((Context) this.secondary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same order as getColorStateList: a resource reference goes through ThemeColors with the
     * stored context, and anything else falls back to the TypedArray.
     */
    public final Drawable getDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.tertiary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return ThemeColors.getDrawable((Context) this.secondary, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike getDrawable, this never falls back to the TypedArray: it returns null when the
     * attribute is absent or is not a resource reference. The lookup runs while holding the
     * DrawableManager's lock.
     */
    public final Drawable getDrawableIfKnown(int i) {
        if (((TypedArray) this.tertiary).hasValue(i)) {
            int resourceId = ((TypedArray) this.tertiary).getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Context context = (Context) this.secondary;
                Drawable drawable;
                synchronized (drawableManager) {
                    drawable = drawableManager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Call only once, after the last getter, since all getters read the same TypedArray.
     */
    public void recycle() {
        ((TypedArray) this.tertiary).recycle();
    }

    @Override
    public Object get() {
        // Each call builds a new object. Kind 14 builds a TransportRuntime from three providers
        // and two new clocks; every other kind builds a JobInfoScheduler.
        switch (this.kind) {
            case 14: {
                WallTimeClock eventClock = new WallTimeClock(3);
                UptimeClock uptimeClock = new UptimeClock();
                Scheduler scheduler = (Scheduler) ((SearchState) this.secondary).get();
                Uploader uploader = (Uploader) ((CallbackConfig) this.tertiary).get();
                WorkInitializer workInitializer = (WorkInitializer) ((MetadataRepo) this.primary).get();
                return new TransportRuntime(eventClock, uptimeClock, scheduler, uploader, workInitializer);
            }
            default: {
                Context context = (Context) ((ContextHolder) this.secondary).value;
                EventStore eventStore = (EventStore) ((LazyProvider) this.tertiary).get();
                SchedulerConfig schedulerConfig = (SchedulerConfig) ((SchedulerConfigProvider) this.primary).get();
                return new JobInfoScheduler(context, eventStore, schedulerConfig);
            }
        }
    }

    @Override
    public Object provide() {
        // Kind 6 builds a dependency holder, kind 7 a MetadataRepo, and every other kind a
        // Coordinator from two providers and a binding.
        switch (this.kind) {
            case 6:
                return provideDependencyHolder();
            case 7:
                return provideMetadataRepo();
            default: {
                TaskExecutor executor = (TaskExecutor) ((InstanceProvider) this.secondary).provide();
                Binding binding = ((CallbackConfig) this.tertiary).binding();
                Registry registry = (Registry) ((InstanceProvider) this.primary).provide();
                return new Coordinator(executor, binding, registry);
            }
        }
    }

    /**
     * Reads the application from secondary and the executor and store from the providers in
     * tertiary and primary. The shared default config must be non-null, and the value 27 is passed
     * through as given.
     */
    public MetadataRepo provideMetadataRepo() {
        Application application = (Application) ((ApplicationHolder) this.secondary).value;
        TaskExecutor executor = (TaskExecutor) ((InstanceProvider) this.tertiary).provide();
        LocalStore localStore = (LocalStore) ((InstanceProvider) this.primary).provide();
        Config config = Defaults.CONFIG;
        Preconditions.checkNotNull(config);
        return new MetadataRepo(application, executor, localStore, config, 27);
    }

    /**
     * Tertiary must be another holder laid out for provideMetadataRepo. Through the (secondary,
     * tertiary, primary, kind) constructor, the result gets the connection in secondary, the repo
     * in tertiary, the executor in primary and kind 10.
     */
    public ObjectHolder provideDependencyHolder() {
        Connection connection = (Connection) ((InstanceProvider) this.secondary).provide();
        MetadataRepo metadataRepo = ((ObjectHolder) this.tertiary).provideMetadataRepo();
        TaskExecutor executor = (TaskExecutor) ((InstanceProvider) this.primary).provide();
        return new ObjectHolder(connection, metadataRepo, executor, 10);
    }

    /**
     * A non-cacheable key is recomputed on every call. A cacheable key is computed once and then
     * served from the map. A computed null is stored but reads back as a miss, so such a key is
     * recomputed each time.
     */
    public final Integer dimensionPixelSize(SampleInfo sampleInfo, EnumMap enumMap, Function function) {
        if (!sampleInfo.isCacheable()) {
            return (Integer) function.apply((ConfigSource) this.secondary);
        }
        Integer cached = (Integer) enumMap.get(sampleInfo);
        if (cached != null) {
            return cached;
        }
        Integer computed = (Integer) function.apply((ConfigSource) this.secondary);
        enumMap.put(sampleInfo, computed);
        return computed;
    }

    /**
     * Builder setter used with build; it rejects null at once rather than at build time.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.secondary = backendName;
    }

    /**
     * Collects the name of each missing required value so one exception reports them all. With
     * both missing, the message is "Missing required properties: backendName priority"; the byte
     * array in tertiary is optional and may be null.
     */
    public final TransportContext build() {
        String missing;
        if (((String) this.secondary) == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (((Priority) this.primary) == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new TransportContext((String) this.secondary, (byte[]) this.tertiary, (Priority) this.primary);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue in primary is created on first use and reused for later loads through this
     * holder.
     */
    public final Typeface loadFont(int i, int style, FontCallback fontCallback) {
        ThreadLocal threadLocal;
        int resourceId = ((TypedArray) this.tertiary).getResourceId(i, 0);
        if (resourceId != 0) {
            if (((TypedValue) this.primary) == null) {
                this.primary = new TypedValue();
            }
            TypedValue typedValue = (TypedValue) this.primary;
            threadLocal = FontLoader.TEMP_TYPED_VALUE;
            Context context = (Context) this.secondary;
            if (!context.isRestricted()) {
                return FontLoader.loadFont(context, resourceId, typedValue, style, fontCallback, true, false);
            }
        }
        return null;
    }

    @Override
    public final void recordEvent(Bundle bundle) {
        // The lock ensures only one event waits at a time, so one latch in primary is never
        // overwritten by another caller. The latch is installed before forwarding so that a
        // callback arriving right away already finds it.
        synchronized (this.tertiary) {
            Logger logger = Logger.DEFAULT;
            logger.debug("Logging event _ae to Firebase Analytics with params ".concat(String.valueOf(bundle)));
            this.primary = new CountDownLatch(1);
            ((Adapter) this.secondary).recordEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // Waits at most 500 ms; a timeout or interrupt only logs, and the method returns
                // in every case.
                if (((CountDownLatch) this.primary).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException unused) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the latch makes onAnalyticsEvent ignore callbacks that arrive after the
            // wait ended.
            this.primary = null;
        }
    }

    @Override
    public final void onAnalyticsEvent(String str, Bundle bundle) {
        // Counts down only for "_ae" events, and only while recordEvent is waiting with a latch
        // installed.
        CountDownLatch countDownLatch = (CountDownLatch) this.primary;
        if (countDownLatch != null && "_ae".equals(str)) {
            countDownLatch.countDown();
        }
    }

    /**
     * Synchronized so concurrent calls see one consistent failure time in primary. Example: with a
     * recorded time of 1,000,000 ms, sending resumes only once elapsedRealtime exceeds 2,800,000.
     */
    public synchronized void logTelemetry(int statusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastFailureTime = (AtomicLong) this.primary;
        // Telemetry is skipped for 30 minutes after a failed send.
        if (lastFailureTime.get() == -1L || elapsedRealtime - lastFailureTime.get() > 1800000L) {
            TelemetryClient client = (TelemetryClient) this.tertiary;
            List invocations = Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis)});
            Task task = client.log(new TelemetryData(0, invocations));
            // The failure listener is given this call's elapsedRealtime and runs on the main
            // thread.
            TaggedListener listener = new TaggedListener(this, elapsedRealtime, 11);
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

    @Override
    public void onUploadResult(int status, IOException error, byte[] body) {
        // Must be called on the measurement worker thread; checkOnWorkerThread enforces that
        // before any state is read.
        EventManager eventManager = (EventManager) this.secondary;
        eventManager.checkOnWorkerThread();
        UploadRecord record = (UploadRecord) this.primary;
        UploadOutcome outcome;
        // Status 200, 204 or 304 counts as success only with no exception. Any other result is a
        // failure, graded below as retryable or not.
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            MeasurementLogger logger = ((MeasurementRuntime) eventManager.runtime).logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.verbose.log("[sgtm] Upload succeeded for row_id", record.rowId);
            outcome = UploadOutcome.SUCCESS;
        } else {
            MeasurementLogger logger = ((MeasurementRuntime) eventManager.runtime).logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.error.logTriple("[sgtm] Upload failed for row_id. response, exception", record.rowId, status, error);
            // The flag is a comma-separated list matched exactly against the decimal status. If it
            // held "429,503", status 503 would give BACKOFF and 500 FAILURE; an entry with a
            // space, such as " 503", never matches.
            if (Arrays.asList(((String) Flags.RETRY_STATUS_CODES.get(null)).split(",")).contains(String.valueOf(status))) {
                outcome = UploadOutcome.BACKOFF;
            } else {
                outcome = UploadOutcome.FAILURE;
            }
        }
        AtomicReference result = (AtomicReference) this.tertiary;
        ServiceClient serviceClient = ((MeasurementRuntime) eventManager.runtime).serviceClient();
        long rowId = record.rowId;
        UploadStatusUpdate update = new UploadStatusUpdate(outcome.code, rowId, record.timestamp);
        serviceClient.checkOnWorkerThread();
        serviceClient.checkInitialized();
        AppMetadata appMetadata = serviceClient.getAppMetadata(true);
        // The outcome's code, row id and timestamp are sent to the service before any waiter is
        // woken.
        serviceClient.runOnService(new ServiceTask(serviceClient, appMetadata, update, 26, false));
        MeasurementLogger logger = ((MeasurementRuntime) eventManager.runtime).logger;
        MeasurementRuntime.checkInitialized(logger);
        logger.verbose.logPair(rowId, outcome, "[sgtm] Updated status for row_id");
        // Waiters blocked on the AtomicReference are woken with notifyAll only after the status
        // update has been handed to the service.
        synchronized (result) {
            result.set(outcome);
            result.notifyAll();
        }
    }

    @Override
    public void onNetworkResponse(String name, int status, IOException error, byte[] body, Map headers) {
        switch (this.kind) {
            case 18: {
                ArrayList list = (ArrayList) this.tertiary;
                ((MeasurementService) this.primary).handleUploadResponse(true, status, error, body, (String) this.secondary, list);
                return;
            }
            default: {
                MeasurementService service = (MeasurementService) this.primary;
                CommonUtils.checkNotNull(service);
                try {
                    // A null body becomes an empty array, so the failure branch can still build a
                    // string from it.
                    if (body == null) {
                        body = new byte[0];
                    }
                    long rowId = ((QueuedBatch) this.tertiary).rowId;
                    String appId = (String) this.secondary;
                    // Unlike onUploadResult, only 200 and 204 count as success here; 304 takes the
                    // retry path.
                    if ((status == 200 || status == 204) && error == null) {
                        MeasurementStore store = service.store;
                        MeasurementService.checkInitialized(store);
                        store.deleteQueuedBatch(rowId);
                        service.logger().verbose.logPair(appId, status, "Successfully uploaded batch from upload queue. appId, status");
                        if (service.config().isEnabled(null, Flags.QUEUED_UPLOADS)) {
                            NetworkMonitor network = service.network;
                            MeasurementService.checkInitialized(network);
                            if (network.isConnected()) {
                                MeasurementStore queueStore = service.store;
                                MeasurementService.checkInitialized(queueStore);
                                if (queueStore.hasQueuedBatches(appId)) {
                                    // When the queued-upload flag is on, the network is connected
                                    // and more batches wait for this app, the next batch goes out
                                    // at once. The early return still runs the finally block.
                                    service.uploadQueuedBatches(appId);
                                    return;
                                }
                            }
                        }
                        service.continueUploads();
                    } else {
                        String response = new String(body, StandardCharsets.UTF_8);
                        // Keeps at most the first 32 characters; a 100-char body logs 32 and a
                        // 10-char body logs all 10. This text is logged only when there is no
                        // exception.
                        String responseStart = response.substring(0, Math.min(32, response.length()));
                        service.logger().warning.logTriple("Network upload failed. Will retry later. appId, status, error", appId, status, error == null ? responseStart : error);
                        MeasurementStore store = service.store;
                        MeasurementService.checkInitialized(store);
                        store.markBatchForRetry(rowId);
                        service.continueUploads();
                    }
                } finally {
                    // Runs on every path, including the early return and any exception, so the
                    // service's upload state is always cleared.
                    service.uploading = false;
                    service.finishUpload();
                }
            }
        }
    }

    @Override
    public int getEventTimeCount() {
        // Each cue contributes two times, start and end, so 3 cues give 6, duplicates included.
        return ((long[]) this.primary).length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimes = (long[]) this.primary;
        // Searches the sorted times with Utils.binarySearchCeil; an index at or past the end means
        // no later event and maps to -1.
        int index = Utils.binarySearchCeil(sortedTimes, timeUs, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        // Both bounds are checked, so an index outside 0 to count-1 fails the argument check.
        MediaUtil.checkArgument(index >= 0);
        long[] sortedTimes = (long[]) this.primary;
        MediaUtil.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public List getCues(long timeUs) {
        ArrayList cues = new ArrayList<>();
        ArrayList cuesWithUnsetLine = new ArrayList<>();
        List cueInfos = (List) this.secondary;
        for (int index = 0; index < cueInfos.size(); index++) {
            long[] cueTimes = (long[]) this.tertiary;
            // A cue is active on the half-open range start <= t < end, so a cue spanning [1000,
            // 2000) is not returned at t = 2000.
            if (cueTimes[index * 2] <= timeUs && timeUs < cueTimes[index * 2 + 1]) {
                CueInfo cueInfo = (CueInfo) cueInfos.get(index);
                Cue cue = cueInfo.cue;
                // Cues with this sentinel line value are collected apart and positioned below;
                // every other cue is added as-is.
                if (cue.line == -3.4028235E38F) {
                    cuesWithUnsetLine.add(cueInfo);
                } else {
                    cues.add(cue);
                }
            }
        }
        // Sorted with the holder's comparator before lines are assigned, so the sorted order
        // decides which cue gets which line.
        Collections.sort(cuesWithUnsetLine, new TaggedComparator(6));
        for (int i = 0; i < cuesWithUnsetLine.size(); i++) {
            Cue cue = ((CueInfo) cuesWithUnsetLine.get(i)).cue;
            // Cues without a line are stacked upwards from the bottom, one line each.
            float line = -1 - i;
            Object emptyCue = Cue.EMPTY;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            CharSequence text = cue.text;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            Bitmap bitmap = cue.bitmap;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            // The new cue copies every field of the source cue except line, which comes from the
            // loop, and line type, which is set to 1. These cues follow the positioned ones in the
            // result.
            cues.add(new Cue(text, textAlignment, multiRowAlignment, bitmap, line, 1, lineAnchor, position, positionAnchor,
                    textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees));
        }
        return cues;
    }

    public boolean hasNext() throws IOException {
        // Primary caches one looked-ahead line, so repeated hasNext calls read nothing new until
        // next consumes it.
        if ((String) this.primary == null) {
            ArrayDeque extraLines = (ArrayDeque) this.tertiary;
            if (!extraLines.isEmpty()) {
                // Queued lines are returned as they are, without trimming or skipping blanks; only
                // lines from the reader are trimmed and blank ones skipped.
                this.primary = (String) extraLines.poll();
                return true;
            }
            String line;
            do {
                String rawLine = ((BufferedReader) this.secondary).readLine();
                // Assigned before the null check so that at end of input primary is left null and
                // later calls return false again.
                this.primary = rawLine;
                if (rawLine == null) {
                    return false;
                }
                line = rawLine.trim();
                this.primary = line;
            } while (line.isEmpty());
        }
        return true;
    }

    public String next() throws IOException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String line = (String) this.primary;
        // Clearing the cache makes the following hasNext fetch a fresh line.
        this.primary = null;
        return line;
    }

    /**
     * Wraps the reader in a new input on every call. An extractor is chosen only on the first
     * call; later calls only swap in the new input and return before the extractor's init runs
     * again.
     */
    public void init(DataReader dataReader, Uri uri, Map responseHeaders, long position, long length, ExtractorOutput output) throws ParserException {
        ExtractorInput input = new ExtractorInput(dataReader, position, length);
        this.primary = input;
        if ((Extractor) this.tertiary != null) {
            return;
        }
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.secondary;
        Extractor[] extractors;
        synchronized (extractorsFactory) {
            int[] fileTypeOrder = ExtractorsFactory.FILE_TYPE_ORDER;
            ArrayList list = new ArrayList<>(16);
            List contentTypes = (List) responseHeaders.get("Content-Type");
            // Candidates are ordered by the type inferred from the first Content-Type value, then
            // the type from the URI if different, then the remaining types of the fixed order.
            // Types already added are skipped, so neither inferred type is added twice.
            int mimeFileType = MediaUtil.inferFileTypeFromMimeType(contentTypes != null && !contentTypes.isEmpty() ? (String) contentTypes.get(0) : null);
            if (mimeFileType != -1) {
                extractorsFactory.addExtractors(mimeFileType, list);
            }
            int uriFileType = MediaUtil.inferFileTypeFromUri(uri);
            if (uriFileType != -1 && uriFileType != mimeFileType) {
                extractorsFactory.addExtractors(uriFileType, list);
            }
            for (int i = 0; i < 16; i++) {
                int fileType = fileTypeOrder[i];
                if (fileType != mimeFileType && fileType != uriFileType) {
                    extractorsFactory.addExtractors(fileType, list);
                }
            }
            extractors = (Extractor[]) list.toArray(new Extractor[list.size()]);
        }
        // A single candidate is used without sniffing. With several, the first whose sniff returns
        // true wins.
        if (extractors.length != 1) {
            for (Extractor extractor : extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.tertiary = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // The stream ended before this extractor could decide; try the next one.
                } catch (Throwable e) {
                    // Any other error is rethrown unchanged and unwrapped, checked or not.
                    throw rethrow(e);
                } finally {
                    // Sniffing may only peek: unless an extractor was chosen, the read position
                    // must still equal the start. The peek position is reset so the next extractor
                    // sniffs from the beginning.
                    MediaUtil.checkState((Extractor) this.tertiary != null || input.position == position);
                    input.peekBufferPosition = 0;
                }
            }
            if ((Extractor) this.tertiary == null) {
                StringBuilder message = new StringBuilder("None of the available extractors (");
                int sdkInt = Utils.SDK_INT;
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < extractors.length; i++) {
                    names.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        names.append(", ");
                    }
                }
                String text = message.append(names.toString()).append(") could read the stream.").toString();
                // The message lists each candidate's simple class name, for example "None of the
                // available extractors (A, B) could read the stream."
                throw new ParserException(text, null, false, 1);
            }
        } else {
            this.tertiary = extractors[0];
        }
        ((Extractor) this.tertiary).init(output);
    }

    @Override
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Each load callback first brings the dispatchers in line with this window and period, so
        // listeners receive the adjusted identifiers.
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).loadError(loadEventInfo, adjustLoadData(mediaLoadData), error, wasCanceled);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).loadStarted(loadEventInfo, adjustLoadData(mediaLoadData));
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).loadCanceled(loadEventInfo, adjustLoadData(mediaLoadData));
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).loadCompleted(loadEventInfo, adjustLoadData(mediaLoadData));
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).downstreamFormatChanged(adjustLoadData(mediaLoadData));
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        updateEventDispatchers(windowIndex, mediaPeriodId);
        ((EventDispatcher) this.secondary).upstreamDiscarded(adjustLoadData(mediaLoadData));
    }

    /**
     * A period whose uid equals the timeline's replaced uid is reported under the masking period
     * uid. A dispatcher is rebuilt only when the window or period differs from its own, so
     * repeated events for one period reuse it. The drm dispatcher is kept in step with the other.
     */
    public void updateEventDispatchers(int windowIndex, MediaPeriodId childPeriodId) {
        PlaybackState playbackState = (PlaybackState) this.primary;
        MediaPeriodId periodId;
        if (childPeriodId != null) {
            Object replacedPeriodUid = playbackState.timeline.replacedPeriodUid;
            Object periodUid = childPeriodId.periodUid;
            periodId = childPeriodId.copyWithPeriodUid(replacedPeriodUid != null && replacedPeriodUid.equals(periodUid) ? MaskingTimeline.MASKING_PERIOD_UID : periodUid);
        } else {
            periodId = null;
        }
        EventDispatcher eventDispatcher = (EventDispatcher) this.secondary;
        if (eventDispatcher.windowIndex != windowIndex || !Utils.areEqual(eventDispatcher.mediaPeriodId, periodId)) {
            this.secondary = new EventDispatcher(playbackState.eventDispatcher.listeners, windowIndex, periodId);
        }
        EventDispatcher drmEventDispatcher = (EventDispatcher) this.tertiary;
        if (drmEventDispatcher.windowIndex != windowIndex || !Utils.areEqual(drmEventDispatcher.mediaPeriodId, periodId)) {
            this.tertiary = new EventDispatcher(playbackState.drmEventDispatcher.listeners, windowIndex, periodId);
        }
    }

    public MediaLoadData adjustLoadData(MediaLoadData mediaLoadData) {
        long startTimeMs = mediaLoadData.mediaStartTimeMs;
        long endTimeMs = mediaLoadData.mediaEndTimeMs;
        // Media times are passed through unchanged, so the original data is reused.
        if (startTimeMs == startTimeMs && endTimeMs == endTimeMs) {
            return mediaLoadData;
        }
        int trackType = mediaLoadData.trackType;
        Format trackFormat = mediaLoadData.trackFormat;
        int dataType = mediaLoadData.dataType;
        int trackSelectionReason = mediaLoadData.trackSelectionReason;
        Object trackSelectionData = mediaLoadData.trackSelectionData;
        return new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, startTimeMs, endTimeMs);
    }

    /**
     * Saves both minimums and zeroes them while the new width and height are set, then restores
     * them with negatives clamped to 0, so -5 becomes 0. It then lays out the container in
     * primary, which need not be the container argument.
     */
    public void solveLinearSystem(ConstraintWidgetContainer container, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        ((ConstraintWidgetContainer) this.primary).layout();
    }

    /**
     * Copies the widget's behaviors and size into the shared Measure, has the measurer fill in
     * results, and writes them back to the widget. The return value reports whether another solver
     * pass is needed.
     */
    public boolean measure(Measurer measurer, ConstraintWidget widget, boolean useExistingDimensions) {
        int[] dimensionBehaviors = widget.dimensionBehaviors;
        Measure measure = (Measure) this.tertiary;
        measure.horizontalBehavior = dimensionBehaviors[0];
        measure.verticalBehavior = dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.useExistingDimensions = useExistingDimensions;
        // Behavior 3 with a positive ratio is the ratio case; it is only switched when the
        // resolved match-constraint default for that axis is 4.
        boolean horizontalMatchConstraint = measure.horizontalBehavior == 3;
        boolean verticalMatchConstraint = measure.verticalBehavior == 3;
        boolean horizontalUseRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0F;
        boolean verticalUseRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0F;
        int[] matchConstraintDefaults = widget.resolvedMatchConstraintDefault;
        // A ratio that is already resolved is measured as a fixed size.
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        // Overrides the assignment two lines above, so hasBaseline ends up true only when the
        // measured baseline is positive.
        widget.hasBaseline = measure.measuredBaseline > 0;
        // Reset so the flag does not carry over to the next widget measured with the same shared
        // Measure.
        measure.useExistingDimensions = false;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * The cast to T is erased, so the original throwable escapes unchanged even when it is a
     * checked exception. The RuntimeException return type lets callers write "throw rethrow(e)" so
     * the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
