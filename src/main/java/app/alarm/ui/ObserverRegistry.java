package app.alarm.ui;

import android.app.Activity;
import android.os.Build;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.ListenerCallback;
import brivorio.miradio.R;

/**
 * Holds a listener list with an enabled flag and a priority; the constructor chosen sets both
 * defaults.
 */
public final class ObserverRegistry extends OnBackPressedCallback {

    public ListenerCallback owner;
    /**
     * Copy-on-write lets listeners be added or removed while the list is being walked.
     */
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public int priority;
    public Object source;

    public ObserverRegistry(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public ObserverRegistry(ThemedActivity delegate, int priority) {
        // Registries made from a ThemedActivity start enabled with the priority passed in.
        this(true);
        this.priority = priority;
        this.source = delegate;
    }

    public ObserverRegistry(FragmentManager delegate) {
        // Registries made from D_2 start disabled with a fixed priority of 8.
        this(false);
        this.priority = 8;
        this.source = delegate;
    }

    // Back en las pantallas secundarias (prioridades 0 a 5): se cierran con la animación de vuelta
    @Override
    public void handleOnBackPressed() {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.finish();
            if (Build.VERSION.SDK_INT < 34) {
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
