// Stands in for OkHttp's internal Util (UTF_8, closeQuietly) as the shrunk PublicSuffixList uses it.
package util;

import java.io.Closeable;
import java.nio.charset.Charset;

public final class IoUtils {
    public static final Charset UTF_8 = okhttp3.internal.Util.UTF_8;

    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
