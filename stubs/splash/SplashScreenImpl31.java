// Stands in for androidx.core.splashscreen's SplashScreen.Impl31 (API 31 and up); the
// core-splashscreen library is not on the classpath. The app's theme has no splash theme
// attributes, so installing it changes nothing.
package splash;

import android.app.Activity;

public class SplashScreenImpl31 {
    public final Activity activity;

    public SplashScreenImpl31(Activity activity) {
        this.activity = activity;
    }

    public void install() {
    }
}
