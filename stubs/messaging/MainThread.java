// Stands in for the UMP consent SDK's main-thread handler.
package messaging;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the UMP consent SDK's main-thread handler.
 */
public final class MainThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
