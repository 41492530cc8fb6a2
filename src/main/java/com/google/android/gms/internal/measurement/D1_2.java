package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * The app's preference and toast helpers (moved by the shrinker into this package), merged with
 * Okio's buffer().
 */
public final class D1_2 {

    /**
     * The one preferences file every setting of the app is stored in.
     */
    public static SharedPreferences f(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Shows text as a toast; duration 0 is Toast.LENGTH_SHORT, 1 LENGTH_LONG.
     */
    public static void a(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    public static okio.BufferedSink b(okio.Sink sink) {
        return okio.Okio.buffer(sink);
    }

    /** Okio.source(in), as the shrunk PublicSuffixList opens its resource (merged library helper). */
    public static okio.Source z(java.io.InputStream in) {
        return okio.Okio.source(in);
    }

    /** Okio.buffer(source), as the shrunk PublicSuffixList reads its resource (merged library helper). */
    public static stream.ByteSource c(stream.GzipSource source) {
        return new stream.ByteSource(okio.Okio.buffer(source.source));
    }
}
