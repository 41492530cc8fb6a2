// Stands in for the UMP consent SDK's consent form.
package messaging;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for the UMP consent SDK's consent form. The stand-in SDK never loads one.
 */
public final class PrivacyForm {

    public static final class ActivityHolder {
        public Activity activity;
    }

    public final Application application;
    public final FormWebView webView;
    public final AtomicBoolean showCalled = new AtomicBoolean();
    public final AtomicReference lifecycleCallbacks = new AtomicReference();
    public final AtomicReference dismissListener = new AtomicReference();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public boolean privacyOptionsLoading;
    public Dialog dialog;

    public PrivacyForm(Application application, FormWebView webView) {
        this.application = application;
        this.webView = webView;
    }
}
