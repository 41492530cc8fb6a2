/*
 * Displays a loaded privacy form the first time show is called. It notifies the form's listener,
 * watches the activity lifecycle, hosts the form's web view in a full-screen transparent dialog,
 * and tells the page the form was presented. A ConsentFormCloser built on every call is registered
 * as the dismiss listener and also runs directly when showing fails or is refused, so the ad and
 * analytics cleanup happens on every path that gets past the thread check. Calls must come from
 * the main thread.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import app.compat.CompatUtils;


import java.util.concurrent.atomic.AtomicBoolean;

import listeners.FormLoadedListener;

import messaging.AdFormListener;
import messaging.FormErrorBuilder;
import messaging.FormLifecycleCallbacks;
import messaging.FormWebView;
import messaging.ListenerTask;
import messaging.MainThread;
import messaging.PrivacyForm;

public final class ConsentFormPresenter implements FormLoadedListener {
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentSnapshot snapshot;

    public ConsentFormPresenter(Activity activity, ConsentManager consentManager, ConsentSnapshot snapshot) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.snapshot = snapshot;
    }

    @Override
    public void show(final PrivacyForm form) {
        this.consentManager.getClass();
        ConsentSnapshot snapshot = this.snapshot;
        Activity activity = this.activity;
        ConsentFormCloser closer = new ConsentFormCloser(activity, this.consentManager, snapshot);
        Handler mainHandler = MainThread.handler;
        // Off the main thread this throws IllegalStateException before the once-only flag is
        // touched, so a later main-thread call can still show the form.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        // Internal check to verify a single call to `#show()`.
        AtomicBoolean showCalled = form.showCalled;
        boolean showOnce = true;
        // compareAndSet lets exactly one call through, even if show is invoked again later.
        if (showCalled.compareAndSet(false, true)) {
            FormWebView webView = form.webView;
            AdFormListener adFormListener = webView.listener;
            adFormListener.getClass();
            ListenerTask notifyTask = new ListenerTask(adFormListener, 0);
            // The listener is notified through the web view's handler, not inline on this call.
            webView.handler.post(notifyTask);

            // Monitor the activity lifecycle while the form is shown.
            FormLifecycleCallbacks activityLifecycleListener =
                    new FormLifecycleCallbacks(form, activity);
            form.application.registerActivityLifecycleCallbacks(activityLifecycleListener);

            form.lifecycleCallbacks.set(activityLifecycleListener);
            form.activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(webView);
            dialog.setCancelable(false);

            Window dialogWindow = dialog.getWindow();

            // A dialog without a window cannot host the form, so an error is built and the closer
            // runs, the same way a refused call ends.
            if (dialogWindow == null) {
                new FormErrorBuilder("Activity with null windows is passed in.", 3).build();
                closer.closeForm();
                return;
            }
            // -1 is MATCH_PARENT for both width and height, and color 0 is fully transparent, so
            // the web view covers the whole screen over a see-through background.
            dialogWindow.setLayout(-1, -1);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            CompatUtils.setLightStatusBar(dialogWindow, false);

            // The closer is registered before dialog.show, so dismissal is already routed to it
            // when the dialog appears.
            form.dismissListener.set(closer);
            dialog.show();
            form.dialog = dialog;
            // The dialog is stored on the form before the presented event is sent to the page.
            webView.sendEvent("UMP_messagePresented", "");
            return;
        }
        // A repeated call reports that the form is still loading when privacyOptionsLoading is
        // set, and otherwise that show may be called only once.
        if (true == form.privacyOptionsLoading) {
            showOnce = false;
        }
        new FormErrorBuilder(showOnce ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.", 3).build();
        closer.closeForm();
    }
}
