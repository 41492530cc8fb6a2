// Stands in for AndroidX NotificationCompat.Style as the shrunk MediaStyleApplier extends it:
// apply() gets the builder holder whose D is the framework Notification.Builder.
package compat;

import com.google.android.gms.internal.ads.Ic;

public abstract class ArrayTask {
    public abstract void apply(Ic builder);
}
