// Stands in for androidx.core.splashscreen's SplashScreen.Impl (below API 31); the
// core-splashscreen library is not on the classpath. The app's theme has no splash theme
// attributes, so installing it changes nothing.
package support;

import android.app.Activity;

public class SplashScreenImpl {
    public final Activity activity;

    public SplashScreenImpl(Activity activity, int mode) {
        this.activity = activity;
    }

    public void install() {
    }
}
