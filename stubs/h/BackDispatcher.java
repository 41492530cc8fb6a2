// Stands in for androidx.activity's OnBackPressedDispatcher under its shrunk names: a(callback) and
// addObserver(callback) = addCallback(activity, callback).
package h;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class BackDispatcher {
    public final AppCompatActivity activity;

    public BackDispatcher(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void a(OnBackPressedCallback callback) {
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);
    }

    public void addObserver(OnBackPressedCallback callback) {
        a(callback);
    }
}
