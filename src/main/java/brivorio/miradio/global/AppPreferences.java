package brivorio.miradio.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * The app's preference and toast helpers, merged with Okio's buffer().
 */
public final class AppPreferences {

    /**
     * The one preferences file every setting of the app is stored in.
     */
    public static SharedPreferences get(Context context) {
        // packageName + "_preferences" is the default preferences file name, so this is the same
        // file that PreferenceManager.getDefaultSharedPreferences opens.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Shows text as a toast; duration 0 is Toast.LENGTH_SHORT, 1 LENGTH_LONG.
     */
    public static void showToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /** Okio.buffer(source), as the shrunk PublicSuffixList reads its resource (merged library helper). */
    public static stream.ByteSource buffer(stream.GzipSource source) {
        // Only unwraps the source and wraps Okio's buffered result.
        return new stream.ByteSource(okio.Okio.buffer(source.source));
    }
}
