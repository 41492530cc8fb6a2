/*
 * Runs one deferred action for another object. The constructor stores a target and a type code,
 * and run() switches on the code, casts the target to the class that code expects and calls into
 * it. Most branches are a single call, such as a relayout, an icon refresh or a menu invalidation.
 * A few carry more logic: relaunching an activity through reflection, restarting a background
 * title search, flushing a marked cache entry, counting down a shared latch holder and building
 * emoji metadata from a fetched font.
 */
package app.tasks;

import analytics.ListenerCall;
import analytics.SessionController;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.C_2;
import androidx.lifecycle.Lifecycle;

import app.alarm.AlarmHelper;
import app.alarm.ui.ThemedActivity;
import app.data.BackgroundTask;
import app.playback.PlaybackService;

import cache.CacheRefresher;

import checks.NullChecks;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import compat.ActivityLifecycleHook;
import compat.ActivityRecreateReflector;

import config.CallbackConfig;

import drag.DragHelper;

import emoji.MetadataRepo;

import fonts.FontRequestResult;

import frames.Dispatcher;
import frames.FrameHandler;

import helpers.AppConfig;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.text.Normalizer;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import menus.NavigationCallback;
import menus.NavigationState;

import brivorio.miradio.activities.ActivityCompras;

import navigation.NavigationPresenter;

import picker.RadialPickerView;

import player.ResultCallback;

import runnables.IndexedTask;

import common.SearchState;

import services.ServiceLocator;
import services.ServiceNames;

import sheets.SettleTracker;

import sync.CountDownLatchHolder;

import trace.EmojiTraceConstants;

import typeface.TypefaceBuilder;

import ui.textinput.endicon.DropdownController;
import ui.textinput.endicon.ScrimView;

import work.TaskQueue;

public final class DeferredCall implements Runnable
{
    /**
     * Selects the branch in run(). Codes 0 to 22 each have their own case, and any other value
     * falls to the default branch, which expects a CacheRefresher.
     */
    public final int type;
    /**
     * The object acted on. Its runtime class must match the class that the branch for type casts
     * to, or run() fails with ClassCastException.
     */
    public final Object target;

    public DeferredCall(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3: {
                SessionController controller = (SessionController) this.target;
                // Event code 1028 is stamped with the controller's current event time and sent
                // before the listeners are released.
                controller.sendEvent(controller.currentEventTime(), 1028, new ListenerCall(1));
                controller.listeners.release();
                return;
            }
            case 4: {
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            }
            case 5: {
                View view = (View) this.target;
                Context context = view.getContext();
                // On API 23 and later the service is looked up by class through ServiceLocator.
                // Below that, its name is taken from the ServiceNames.byClass map and passed to
                // getSystemService, and b stays null when no name is mapped.
                int i4 = Build.VERSION.SDK_INT;
                Class clazz = InputMethodManager.class;
                Object b = null;
                if (i4 >= 23) {
                    b = ServiceLocator.getService(context, clazz);
                } else {
                    String str;
                    if (i4 >= 23) {
                        str = ServiceLocator.getServiceName(context, clazz);
                    } else {
                        str = (String) ServiceNames.byClass.get(clazz);
                    }
                    if (str != null) {
                        b = context.getSystemService(str);
                    }
                }
                Object obj2 = b;
                ((InputMethodManager) obj2).showSoftInput(view, 1);
                return;
            }
            case 6: {
                NavigationPresenter presenter = (NavigationPresenter) this.target;
                NavigationCallback viewOnClick = (NavigationCallback) presenter.callback;
                // Nothing happens when the presenter has no callback. Otherwise the callback
                // receives the presenter's state and view, with a final argument of true.
                if (viewOnClick != null) {
                    viewOnClick.apply((NavigationState) presenter.state, (NavigationView) presenter.view, true);
                    return;
                }
                return;
            }
            case 7: {
                SettleTracker tracker = (SettleTracker) this.target;
                // The posted flag is cleared first, so it ends false whichever branch runs below.
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = tracker.dragHelper;
                // While the drag helper still reports settling, settleTo is called again with the
                // same target state. Once settling stops, or when there is no helper, a behavior
                // still in state 2 is set directly to the target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.getState() == 2) {
                    behavior.setState(tracker.targetState);
                }
                return;
            }
            case 10: {
                ActivityCompras at = (ActivityCompras) this.target;
                // The progress bar is hidden in every case.
                at.progressBar.setVisibility(View.GONE);
                // With neither flag set, only the missing-products message is shown. Otherwise
                // each set flag reveals its own card and both extra texts appear. Example:
                // productsLoaded true and purchaseInProgress false show cardThird, hiddenText and
                // linkText, while cardSecond keeps its current visibility.
                if (!at.productsLoaded && !at.purchaseInProgress) {
                    at.messageText.setText(at.getResources().getString(brivorio.miradio.R.string.msg_faltaron_productos));
                    at.messageText.setVisibility(View.VISIBLE);
                } else {
                    if (at.productsLoaded) {
                        at.cardThird.setVisibility(View.VISIBLE);
                    }
                    if (at.purchaseInProgress) {
                        at.cardSecond.setVisibility(View.VISIBLE);
                    }
                    at.hiddenText.setVisibility(View.VISIBLE);
                    at.linkText.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 11: {
                ((DropdownController) this.target).refreshIcon(true);
                return;
            }
            case 12: {
                ScrimView scrimView = (ScrimView) this.target;
                // The popup state is read once and used both to refresh the icon and to record
                // popupShowing, so the two always agree.
                boolean show = scrimView.autoCompleteView.isPopupShowing();
                scrimView.refreshIcon(show);
                scrimView.popupShowing = show;
                return;
            }
            case 13: {
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.getEditText().requestLayout();
                return;
            }
            case 15: {
                final androidx.activity.j_2 onBackAnimationCallback = (androidx.activity.j_2) this.target;
                // C runs at most once per assignment. It is cleared right after running, so
                // repeating this case without a new value does nothing.
                Runnable runnable = onBackAnimationCallback.C;
                if (runnable != null) {
                    runnable.run();
                    onBackAnimationCallback.C = null;
                    return;
                }
                return;
            }
            case 16: {
                Dispatcher dispatcher = (Dispatcher) this.target;
                Dispatcher.flush(dispatcher);
                return;
            }
            case 18: {
                C_2 lifecycle = (C_2) this.target;
                NullChecks.checkParameter("this$0", lifecycle);
                // ON_PAUSE is dispatched through G only when C is zero, and that also sets D.
                // ON_STOP then needs B to be zero and D to be set, so both events can go out in
                // one run, pause first, with E set after the stop.
                if (lifecycle.C == 0) {
                    lifecycle.D = true;
                    lifecycle.G.d(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycle.B == 0 && lifecycle.D) {
                    lifecycle.G.d(Lifecycle.Event.ON_STOP);
                    lifecycle.E = true;
                }
                return;
            }
            case 19: {
                com.google.android.material.timepicker.e_2 timePickerClockPresenter = (com.google.android.material.timepicker.e_2) this.target;
                timePickerClockPresenter.f();
                return;
            }
            case 20: {
                FrameHandler frameHandler = (FrameHandler) this.target;
                frameHandler.refresh();
                return;
            }
            case 21: {
                final RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
                // The pressed value read from the layout is pushed onto its picker view, and the
                // view is looked up again and invalidated so it redraws in that state.
                RadialPickerView circles = RadialPickerView.of(radialPickerLayout);
                int i = RadialPickerView.pressedOf(radialPickerLayout);
                circles.setAmOrPmPressed(i);
                RadialPickerView.of(radialPickerLayout).invalidate();
                return;
            }
            case 22: {
                PlaybackService playbackService = (PlaybackService) this.target;
                SearchState sourceLoader = playbackService.sourceLoader;
                String currentSongTitle = playbackService.currentSongTitle;
                // Any search still pending is cancelled with interruption before the new one
                // starts.
                Future future = (Future) sourceLoader.pending;
                if (future != null) {
                    future.cancel(true);
                }
                // The title is decomposed to NFD and every non-ASCII character is removed, which
                // strips accents. For example, "Canción" becomes "Cancion", because the accent
                // turns into a separate combining mark that the regex drops.
                String normalized = java.text.Normalizer.normalize(currentSongTitle, java.text.Normalizer.Form.NFD);
                sourceLoader.query = normalized.replaceAll("[^\\p{ASCII}]", "");
                BackgroundTask backgroundTask = new BackgroundTask(sourceLoader, 1);
                // The new task runs on the ExecutorService held in payload, and its Future
                // replaces pending so the next run of this case can cancel it.
                Future submit = ((ExecutorService) sourceLoader.payload).submit(backgroundTask);
                sourceLoader.pending = submit;
                return;
            }
            // Java runs default only for type values without a case, so its position ahead of the
            // later cases changes nothing.
            default: {
                CacheRefresher cacheRefresher = (CacheRefresher) this.target;
                ((AtomicReference) cacheRefresher.pendingRef).set(null);
                Map remove = null;
                // Under the refresher's lock, a marked entry is snapshotted and its mark cleared
                // while the same reference is kept. A second run therefore finds it unmarked and
                // writes nothing.
                synchronized (cacheRefresher) {
                    if (((AtomicMarkableReference) cacheRefresher.entryRef).isMarked()) {
                        remove = ((v4.CacheEntryHolder) ((AtomicMarkableReference) cacheRefresher.entryRef).getReference()).snapshot();
                        AtomicMarkableReference reference = (AtomicMarkableReference) cacheRefresher.entryRef;
                        reference.set((v4.CacheEntryHolder) reference.getReference(), false);
                    }
                }
                // The write happens outside the lock, using the config's writer and key and the
                // refresher's tag. Nothing is written when the entry was not marked.
                if (remove != null) {
                    ((v4.CacheWriter) ((CallbackConfig) cacheRefresher.config).writer).write((String) ((CallbackConfig) cacheRefresher.config).key, remove, cacheRefresher.tag);
                    return;
                }
                return;
            }
            case 0: {
                ArrayTask arrayTask = (ArrayTask) this.target;
                // getClass() throws NullPointerException for a null target before anything is
                // queued.
                arrayTask.getClass();
                // The task is wrapped with code 3 and put on the queue held by the same ArrayTask.
                TaskWrapper task = new TaskWrapper(arrayTask, 3);
                TaskQueue taskQueue2 = (TaskQueue) arrayTask.queue;
                taskQueue2.enqueue(task);
                return;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left untouched.
                if (!activity.isFinishing()) {
                    int i3 = Build.VERSION.SDK_INT;
                    // From API 28, a plain recreate() is used.
                    if (i3 >= 28) {
                        // Read only so that the reflector class is initialized
                        Class threadClass = ActivityRecreateReflector.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class threadClass = ActivityRecreateReflector.activityThreadClass;
                    boolean is26or27 = (i3 == 26);
                    // is26or27 ends true only on API 26 or 27.
                    if (is26or27 || i3 == 27) {
                        is26or27 = true;
                    }
                    Method invokeCso = ActivityRecreateReflector.requestRelaunchMethod;
                    // A plain recreate() is used when API 26 or 27 lacks the relaunch method, or
                    // when neither stop method was found.
                    if ((is26or27 && invokeCso == null) ||
                            (ActivityRecreateReflector.stopActivityFallbackMethod == null && ActivityRecreateReflector.stopActivityMethod == null)) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // When the token or the main thread is null, control leaves the try block
                        // and reaches the plain recreate() below.
                        Object token = ActivityRecreateReflector.tokenField.get(activity);
                        if (token != null) {
                            Object mainThread = ActivityRecreateReflector.mainThreadField.get(activity);
                            if (mainThread != null) {
                                final Application application = activity.getApplication();
                                // A lifecycle hook for this activity is registered before the
                                // relaunch. An IndexedTask with code 6 and the token is posted to
                                // the main handler ahead of the relaunch.
                                ActivityLifecycleHook callbacks = new ActivityLifecycleHook(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRecreateReflector.mainHandler;
                                handler.post(new IndexedTask(callbacks, 6, token));
                                boolean useCso = (i3 == 26 || i3 == 27);
                                try {
                                    // On API 26 or 27, the relaunch method is invoked reflectively
                                    // on the main thread object with the token. Other levels call
                                    // recreate() here with the hook in place.
                                    if (useCso) {
                                        invokeCso.invoke(mainThread, token, null, null, 0, Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false));
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The code 7 task, carrying the application and the hook, is
                                    // posted in finally, so it is queued even when the invoke
                                    // throws.
                                    handler.post(new IndexedTask(application, 7, callbacks));
                                }
                                // Returning here skips the plain recreate() below.
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure falls back to a plain recreate below
                    }
                    activity.recreate();
                }
                return;
            }
            case 2: {
                ((ResultCallback) this.target).complete();
                return;
            }
            case 8: {
                this.countDown();
                return;
            }
            case 9: {
                ((ThemedActivity) this.target).recreate();
                return;
            }
            case 14: {
                androidx.activity.k_2 menuInvalidator = (androidx.activity.k_2) this.target;
                menuInvalidator.invalidateOptionsMenu();
                return;
            }
            case 17: {
                this.loadMetadata();
                return;
            }
        }
    }

    /**
     * Counts one arrival on the holder under its lock, and changes nothing once the holder is
     * closed. Example: remaining 2 becomes 1 and the method returns. The next call brings it to 0
     * and calls finish(). If the holder is still open, a further call takes it to -1 and calls
     * fail() with IllegalStateException.
     */
    private final void countDown() {
        Object targetObject = this.target;
        CountDownLatchHolder countdownlatchholder = (CountDownLatchHolder) targetObject;
        synchronized (countdownlatchholder.lock) {
            if (!countdownlatchholder.closed) {
                countdownlatchholder.remaining--;
                if (countdownlatchholder.remaining > 0) {
                    return;
                } else if (countdownlatchholder.remaining < 0) {
                    countdownlatchholder.fail(new IllegalStateException());
                } else {
                    countdownlatchholder.finish();
                }
            }
        }
    }

    /**
     * Builds emoji metadata from a fetched font and reports it to the AlarmHelper in loader.I,
     * which is read under lock E. With no helper at the start, the method returns without
     * fetching. After that point any failure, including a result code other than 0, is passed to
     * onFailed, and loader.a() runs after either outcome.
     */
    private void loadMetadata() {
        androidx.emoji2.text.n_2 loader = (androidx.emoji2.text.n_2) this.target;
        synchronized (loader.E) {
            if (loader.I == null) {
                return;
            }
        }
        try {
            FontRequestResult fontResult = loader.d();
            int result = fontResult.resultCode;
            // Result 2 only takes and releases lock E, and the non-zero check below still throws
            // for it.
            if (result == 2) {
                Object obj = loader.E;
                // Only acquires and releases the lock
                synchronized (obj) {
                }
            }
            if (result != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
            }
            MetadataRepo metadataRepo;
            try {
                int i = EmojiTraceConstants.initMarker;
                // Two trace sections nest: building the typeface on the outside and creating the
                // repository on the inside. Each finally ends one section, so they close in
                // reverse order even when an exception is thrown.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                loader.D.getClass();
                FontRequestResult[] fonts = new FontRequestResult[]{fontResult};
                // The typeface is created from the single font result, and the font file is
                // memory-mapped from its uri. If either is null, "Unable to open file." is raised
                // and reported through onFailed.
                Typeface typeface = TypefaceBuilder.impl.create(loader.B, fonts, 0);
                MappedByteBuffer byteBuffer = android.support.v4.media.a_2.s(loader.B, fontResult.uri);
                if (byteBuffer != null && typeface != null) {
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new MetadataRepo(typeface, AppConfig.readMetadata(byteBuffer));
                    } finally {
                        int i2 = EmojiTraceConstants.initMarker;
                        Trace.endSection();
                    }
                } else {
                    throw new RuntimeException("Unable to open file.");
                }
            } finally {
                int i4 = EmojiTraceConstants.initMarker;
                Trace.endSection();
            }
            // The helper is looked up again under the lock rather than reused from the start, and
            // a null helper gets no callback.
            synchronized (loader.E) {
                AlarmHelper v = loader.I;
                if (v != null) {
                    v.onLoaded(metadataRepo);
                }
            }
            loader.a();
            return;
        } catch (Throwable th) {
            synchronized (loader.E) {
                AlarmHelper v = loader.I;
                if (v != null) {
                    v.onFailed(th);
                }
            }
            loader.a();
        }
    }

    /**
     * Builds the same call as new DeferredCall(compras, 10).
     */
    public DeferredCall(ActivityCompras compras, String first, String second, String third) {
        // Only the activity is kept; the strings are not used
        this.type = 10;
        this.target = compras;
    }
}
