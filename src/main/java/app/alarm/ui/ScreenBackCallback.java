package app.alarm.ui;

import android.app.Activity;
import android.os.Build;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import brivorio.miradio.R;

/**
 * The back callback of the secondary screens, with its enabled flag and a priority; the constructor
 * chosen sets both defaults.
 */
public final class ScreenBackCallback extends OnBackPressedCallback {

    public Function0<Unit> enabledChangedCallback;
    /**
     * Copy-on-write lets cancellables be added or removed while the list is being walked.
     */
    public final CopyOnWriteArrayList cancellables;
    public boolean enabled;
    public int priority;
    public Object source;

    /**
     * enabled is kept in this field and also passed to the base class, which starts in that state.
     */
    public ScreenBackCallback(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList();
    }

    public ScreenBackCallback(ThemedActivity delegate, int priority) {
        // Callbacks made from a ThemedActivity start enabled with the priority passed in.
        this(true);
        this.priority = priority;
        this.source = delegate;
    }

    public ScreenBackCallback(FragmentManager delegate) {
        // Callbacks made from a FragmentManager start disabled with a fixed priority of 8.
        this(false);
        this.priority = 8;
        this.source = delegate;
    }

    // Back en las pantallas secundarias (prioridades 0 a 5): se cierran con la animación de vuelta
    @Override
    public void handleOnBackPressed() {
        // Only an activity source is closed; with a FragmentManager source back does nothing here.
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.finish();
            // From API 34 no transition is set here; below it the override must follow finish() to
            // apply to this close.
            if (Build.VERSION.SDK_INT < 34) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
