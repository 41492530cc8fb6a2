// Stands in for the UMP consent SDK's lifecycle callbacks while a form is shown; they do nothing.
package messaging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stands in for the UMP consent SDK's lifecycle callbacks while a form is shown; they do nothing.
 */
public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final PrivacyForm form;
    public final Activity activity;

    public FormLifecycleCallbacks(PrivacyForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
