// Stands in for androidx core ActivityRecreator's reflected members; none are looked up, so callers take plain recreate().
package compat;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityRecreateReflector {
    public static final Class activityThreadClass = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = null;
    public static final Field tokenField = null;
    public static final Method requestRelaunchMethod = null;
    public static final Method stopActivityFallbackMethod = null;
    public static final Method stopActivityMethod = null;
}
