/*
 * Keeps two slots, first and second, that each method casts to the types it needs, so a method
 * works only on an instance whose constructor stored matching objects. Subtitle lookups read cue
 * times as a long[] in second and cues in first. The call-queue methods share two deques under the
 * instance lock, and getMap freezes a HashMap from first into second once. Other methods pair a
 * product id with a type, factory inputs, a session id with a file store, or a pending URI with an
 * EventManager whose failed trigger registration they classify. isCacheable is a static HTTP rule
 * that uses neither slot.
 */
package app.measurement.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.TaggedHolder;

import context.ContextHolder;

import components.ClientCore;
import components.Factory;
import components.HandlerClient;
import components.LazyFactory;
import consentsdk.MainThread;
import components.NullChecks;

import config.ConfigSource;

import http.CacheDirectives;
import http.HttpCall;
import http.HttpRequest;
import http.HttpResponse;

import provider.InstanceProvider;

import runtime.ContextBoundService;
import runtime.ServiceOptions;

import storage.FileStore;

import subtitle.SubtitleCue;
import subtitle.SubtitleTrack;

import util.ArgumentChecks;
import util.ArraySearch;

import app.measurement.internal.MeasurementFlags;
import app.measurement.internal.RetryTask;
import app.measurement.internal.EventManager;
import app.measurement.internal.SafeValue;
import app.measurement.internal.MeasurementLogger;
import app.measurement.internal.MeasurementPreferences;
import measurement.MeasurementService;
import app.measurement.internal.UriSource;

public final class DataHolder implements Factory, SubtitleTrack, InstanceProvider {

    public Object first;
    /**
     * Doubles as a lazily filled cache in getMap, where null means the map copy has not been built
     * yet.
     */
    public Object second;

    // The arguments are stored in reverse order.
    public DataHolder(Object secondValue, Object firstValue) {
        first = firstValue;
        second = secondValue;
    }

    /**
     * A response may be stored only if its status is in the accepted list, or is 302 or 307 with
     * explicit freshness or visibility, and neither the response nor the request carries no-store.
     */
    public static boolean isCacheable(HttpResponse response, HttpRequest request) {
        switch (response.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            // A 302 or 307 qualifies only with an Expires header, a max-age (a maxAgeSeconds of -1
            // counts as none), or public or private; for example, a 302 carrying only max-age=60
            // passes this check.
            case 302:
            case 307:
                if (response.header("Expires") == null
                        && response.cacheDirectives().maxAgeSeconds == -1
                        && !response.cacheDirectives().isPublic
                        && !response.cacheDirectives().isPrivate) {
                    return false;
                }
                break;
            // Any other status, such as 201 or 500, is not cacheable.
            default:
                return false;
        }

        if (!response.cacheDirectives().noStore) {
            // The request's directives are parsed once from its headers and cached on the request,
            // so later checks reuse them.
            CacheDirectives requestDirectives = request.cacheDirectives;
            if (requestDirectives == null) {
                requestDirectives = CacheDirectives.parse(request.headers);
                request.cacheDirectives = requestDirectives;
            }
            if (!requestDirectives.noStore) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // Counts the cue timestamps; requires second to hold the long[] of times.
        return ((long[]) second).length;
    }

    /**
     * Validates the product id in first and the type in second before ProductIdentity reads them
     * back. The first_party test calls equals on the literal, so a null type passes it without
     * error and is reported by the later null check. A first_party type is rejected before the id
     * is examined.
     */
    public final ProductIdentity build() {
        if ("first_party".equals((String) second)) {
            throw new IllegalArgumentException(
                    "Serialized doc id must be provided for first party products.");
        } else if (((String) first) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        } else if (((String) second) == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        } else {
            return new ProductIdentity(this);
        }
    }

    @Override
    public final Object create() {
        // Gets the client core from the lazy factory in first and pairs it with the main-thread
        // handler, which must exist, and with the settings read from the ConfigSource in second.
        ClientCore core = (ClientCore) ((LazyFactory) first).create();
        Handler handler = MainThread.handler;
        NullChecks.requireNonNull(handler);
        return new HandlerClient(core, handler, ((ConfigSource) second).getSettings());
    }

    public final void createMarker() {
        String sessionId = (String) first;

        try {
            FileStore filestore = (FileStore) second;
            // getClass acts as a null check: a null store throws NullPointerException here, which
            // the IOException handler below does not catch.
            filestore.getClass();
            // The marker is an empty file named after the session id under the store's root; if
            // the file already exists, createNewFile returns false and nothing changes.
            new File((File) filestore.rootDir, sessionId).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + sessionId, e);
        }

        return;
    }

    @Override
    public final int findIndex(long timeUs) {
        long[] cueTimesUs = ((long[]) second);
        int index = ArraySearch.searchCeil(cueTimesUs, timeUs, false);
        // A search result at or past the end of the times array becomes -1, so callers get either
        // a valid index or -1.
        return index < cueTimesUs.length ? index : -1;
    }

    /**
     * Adds to the deque in second under the same lock that finishCall uses, so each call must pass
     * through here before finishCall, or that method throws.
     */
    public final synchronized void enqueue(HttpCall carthageCall) {
        ((ArrayDeque) second).add(carthageCall);
    }

    public final void finishCall(HttpCall carthageCall) {
        ArrayDeque inFlightQueue = ((ArrayDeque) second);
        synchronized (this) {
            // A call that was never enqueued, or is finished twice, raises AssertionError.
            if (!inFlightQueue.remove(carthageCall)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
            logQueueSizes();
        }

        return;
    }

    /**
     * Builds an unmodifiable copy of the HashMap in first on the first call and caches it in
     * second, so later edits to first are not reflected. Synchronization keeps two threads from
     * each building a copy. Needs the kind-11 layout, where second starts null.
     */
    public final synchronized Map getMap() {
        if ((Map) second == null) {
            second = Collections.unmodifiableMap(new HashMap<>((HashMap) first));
        }
        return (Map) second;
    }

    @Override
    public final Object get() {
        // Creates a new service on every call from the holder's context and the options returned
        // by second's get().
        return new ContextBoundService(
                (Context) ((ContextHolder) first).context, (ServiceOptions) ((TaggedHolder) second).get());
    }

    @Override
    public final long getTimestamp(int index) {
        long[] timesUs = (long[]) second;
        // Rejects any index outside 0 to length-1 before reading the times array.
        ArgumentChecks.check(index >= 0 && index < timesUs.length);
        return timesUs[index];
    }

    /**
     * Handles a failed trigger registration for the URI source in first, using the EventManager in
     * second. It clears the in-progress flag, classifies the exception, and then re-queues the
     * URI, retries it with backoff, or drops it. Must run on the thread that checkThread expects.
     */
    public final void handleRegisterFailure(Throwable exception) {
        EventManager eventManager = (EventManager) second;

        eventManager.checkThread();
        eventManager.registrationInProgress = false;

        MeasurementService measurementService = (MeasurementService) eventManager.service;

        // 1: retriable, 2: retry with growing delay, 3: drop the URI.
        int errorType = 2;

        // Classification runs only when CLASSIFY_TRIGGER_ERRORS is enabled; otherwise, and also
        // for a null message, the failure takes the backoff path.
        if (measurementService.config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS)) {
            String message = exception.getMessage();

            // Reset on each classified failure, so the flag reflects only the current exception.
            eventManager.backgroundRestricted = false;

            if (message != null) {
                // An IllegalStateException, a message about garbage collection, or a
                // ServiceUnavailableException (matched by simple class name) counts as retriable.
                // A SecurityException is dropped unless its message ends with READ_DEVICE_CONFIG,
                // which falls back to backoff.
                if (!(exception instanceof IllegalStateException)
                        && !message.contains("garbage collected")
                        && !exception.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (exception instanceof SecurityException
                            && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorType = 3;
                    }
                } else {
                    // A retriable message that mentions Background marks the manager as
                    // background-restricted.
                    if (message.contains("Background")) {
                        eventManager.backgroundRestricted = true;
                    }

                    errorType = 1;
                }
            }
        }

        UriSource uriSource = (UriSource) first;
        MeasurementLogger logger = measurementService.logger;

        // Subtracting one maps type 1 to case 0 and type 2 to case 1, and sends any other type to
        // the drop branch.
        switch (errorType - 1) {
            case 0: {
                MeasurementService.checkLogger(logger);

                SafeValue obfuscatedAppId = MeasurementLogger.wrap(measurementService.getIdentity().getAppId());
                SafeValue obfuscatedException = MeasurementLogger.wrap(exception.toString());
                logger.warningLog.logValues(obfuscatedAppId, obfuscatedException, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");

                // A retriable error resets the backoff and re-queues the URI, but schedules no
                // retry here.
                eventManager.retryDelaySeconds = 1;
                eventManager.pendingUriSources().add(uriSource);

                break;
            }
            case 1: {
                eventManager.pendingUriSources().add(uriSource);

                // Once the delay has grown past the configured maximum, it resets to 1 and no
                // retry is scheduled. With a maximum of 8, successive failures schedule retries
                // after 1, 2, 4 and 8 seconds, the delay then becomes 16, and the next failure
                // resets it.
                if (eventManager.retryDelaySeconds > ((Integer) MeasurementFlags.MAX_RETRY_DELAY_SECONDS.get(null)).intValue()) {
                    eventManager.retryDelaySeconds = 1;

                    MeasurementService.checkLogger(logger);

                    SafeValue obfuscatedAppId = MeasurementLogger.wrap(measurementService.getIdentity().getAppId());
                    SafeValue obfuscatedException = MeasurementLogger.wrap(exception.toString());
                    logger.warningLog.logValues(obfuscatedAppId, obfuscatedException, "registerTriggerAsync failed. May try later. App ID, throwable");

                    break;
                }

                MeasurementService.checkLogger(logger);

                SafeValue obfuscatedAppId = MeasurementLogger.wrap(measurementService.getIdentity().getAppId());
                SafeValue obfuscatedAttemptCount = MeasurementLogger.wrap(String.valueOf(eventManager.retryDelaySeconds));
                SafeValue obfuscatedException = MeasurementLogger.wrap(exception.toString());
                logger.warningLog.logMessage("registerTriggerAsync failed. App ID, delay in seconds, throwable", obfuscatedAppId, obfuscatedAttemptCount, obfuscatedException);

                int delaySeconds = eventManager.retryDelaySeconds;

                // The retry task is created once and reused for later schedules.
                if (eventManager.retryTask == null) {
                    eventManager.retryTask = new RetryTask(eventManager, measurementService, 1);
                }

                // Multiplying by 1000L converts seconds to milliseconds in long arithmetic, which
                // avoids int overflow.
                eventManager.retryTask.schedule(delaySeconds * 1000L);

                // Doubles the delay after scheduling, so the next failure waits twice as long.
                int currentDelay = eventManager.retryDelaySeconds;
                eventManager.retryDelaySeconds = currentDelay + currentDelay;

                break;
            }
            default: {
                MeasurementService.checkLogger(logger);

                SafeValue obfuscatedAppId = MeasurementLogger.wrap(measurementService.getIdentity().getAppId());
                logger.errorLog.logValues(obfuscatedAppId, exception, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");

                // Records the dropped URI's source and timestamp before the backoff resets and the
                // next trigger is attempted; the URI is not re-queued.
                sendUriSources();

                eventManager.retryDelaySeconds = 1;

                eventManager.registerNextTrigger();
            }
        }
    }

    public final synchronized void logQueueSizes() {
        ((ArrayDeque) first).size();
        ((ArrayDeque) second).size();
    }

    /**
     * Merges this URI's source and timestamp into the stored source map, replacing any earlier
     * timestamp for the same source. Then it writes the whole map back as two parallel arrays in a
     * Bundle.
     */
    public final void sendUriSources() {
        MeasurementService measurementService = (MeasurementService) ((EventManager) second).service;

        MeasurementPreferences uriMatcher = measurementService.preferences;
        MeasurementService.checkPreferences(uriMatcher);

        SparseArray matchedIds = uriMatcher.getUriSources();

        UriSource uriSource = (UriSource) first;

        matchedIds.put(uriSource.source, uriSource.timestamp);

        uriMatcher = measurementService.preferences;

        MeasurementService.checkPreferences(uriMatcher);

        int[] uriSources = new int[matchedIds.size()];
        long[] timestamps = new long[matchedIds.size()];

        // SparseArray iterates in ascending key order, so uriSources comes out sorted and
        // timestamps[i] belongs to uriSources[i]; for example, entries {7:100, 3:50} become [3, 7]
        // and [50, 100].
        for (int index = 0; index < matchedIds.size(); ++index) {
            uriSources[index] = matchedIds.keyAt(index);
            timestamps[index] = ((Long) matchedIds.valueAt(index));
        }

        Bundle uriSourcesBundle = new Bundle();

        uriSourcesBundle.putIntArray("uriSources", uriSources);
        uriSourcesBundle.putLongArray("uriTimestamps", timestamps);

        uriMatcher.uriSourcesStore.set(uriSourcesBundle);

        return;
    }

    @Override
    public final List getSources(long timeUs) {
        long[] sourcesTimesUs = (long[]) second;
        int index = ArraySearch.searchFloor(sourcesTimesUs, timeUs, false);
        if (index != -1) {
            SubtitleCue[] sources = ((SubtitleCue[]) first);
            if (sources[index] != SubtitleCue.EMPTY) {
                return Collections.singletonList(sources[index]);
            }
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Stores the arguments in the given order; the boolean is never read and only separates this
     * overload from the two-argument constructor that swaps them.
     */
    public DataHolder(Object firstValue, Object secondValue, boolean marker) {
        first = firstValue;
        second = secondValue;
    }

    /**
     * Kind 11 sets up the getMap layout, with an empty HashMap in first and second left null; any
     * other kind creates the deques that the call-queue methods use.
     */
    public DataHolder(int kind) {
        switch (kind) {
            case 11:
                first = new HashMap<>();
                return;
            default:
                new ArrayDeque<>();
                first = new ArrayDeque<>();
                second = new ArrayDeque<>();
                return;
        }
    }

    public DataHolder() {}
}
