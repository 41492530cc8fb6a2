// Stands in for androidx.core ContextCompat.getColor under its shrunk name.
package themes;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class Colors {
    public static int getColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }
}
