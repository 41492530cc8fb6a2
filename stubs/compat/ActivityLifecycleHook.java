// Stands in for androidx core ActivityRecreator.LifecycleCheckCallbacks; watches nothing.
package compat;

import android.app.Activity;
import android.os.Bundle;

/**
 * Every callback is empty, unlike androidx, which records when the watched activity starts, pauses
 * and is destroyed.
 */
public class ActivityLifecycleHook implements android.app.Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public ActivityLifecycleHook(Activity activity) { this.activity = activity; }
    public void onActivityCreated(Activity a, Bundle b) {}
    public void onActivityStarted(Activity a) {}
    public void onActivityResumed(Activity a) {}
    public void onActivityPaused(Activity a) {}
    public void onActivityStopped(Activity a) {}
    public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    public void onActivityDestroyed(Activity a) {}
}
