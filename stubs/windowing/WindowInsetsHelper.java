// Stands in for WindowInsetsControllerCompat's light status bar call.
package windowing;

public class WindowInsetsHelper {
    public static void apply(android.view.Window window, boolean light) { new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light); }
}
