// Stands in for firebase-encoders' ObjectEncoder (Crashlytics report encoding; not served here).
package encoding;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object output) throws IOException;
}
