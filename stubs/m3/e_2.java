// Stands in for AndroidX core's ContextCompat under its shrunk name: n(context, id) = getColor(context, id).
package m3;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class e_2 {
    public static int n(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
