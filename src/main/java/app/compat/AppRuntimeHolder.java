/*
 * Keeps one process-wide AppRuntimeInfo, created lazily on the first getInstance call and bound to
 * the application context, or to the passed context when that is null. Locking on the shared
 * holder means concurrent first calls create only one instance, and later calls ignore their
 * context argument.
 */
package app.compat;

import android.content.Context;

public final class AppRuntimeHolder {
    public static final AppRuntimeHolder instance;
    public AppRuntimeInfo runtimeInfo = null;

    static {
        AppRuntimeHolder holder = new AppRuntimeHolder();
        holder.runtimeInfo = null;
        instance = holder;
    }

    public static AppRuntimeInfo getInstance(Context context) {
        AppRuntimeHolder holder = instance;
        synchronized (holder) {
            if (holder.runtimeInfo == null) {
                Context appContext;
                appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                AppRuntimeInfo info = new AppRuntimeInfo();
                info.context = appContext;
                holder.runtimeInfo = info;
            }
            return holder.runtimeInfo;
        }
    }
}
