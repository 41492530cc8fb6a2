// Stands in for Firebase measurement's utils.
package app.measurement.internal;

import android.content.Context;
import com.google.android.gms.internal.measurement.L_2;
import java.util.concurrent.atomic.AtomicLong;

public class MeasurementUtils {
    public Object hub;
    public boolean initialized;
    public final AtomicLong randomId = new AtomicLong();
    public void checkOnWorkerThread() {}
    public void returnLong(L_2 callback, long value) {}
    public boolean isDebugApp(String packageName, String debugApp) { return false; }
    public boolean checkSafelistedName(String kind, String name) { return true; }
    public long triggerUriSupport() { return 0; }
    public boolean hasPermission(String permission) { return true; }
    public boolean appIdsChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) { return false; }
    public static boolean isReceiverEnabled(Context context) { return false; }
    public static boolean isServiceEnabled(Context context) { return false; }
}
