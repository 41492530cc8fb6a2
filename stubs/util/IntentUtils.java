// Stands in for the R8 API outline (API 33) Intent.getParcelableExtra(EXTRA_KEY_EVENT, KeyEvent.class).
package util;

import android.content.Intent;
import android.view.KeyEvent;

public final class IntentUtils {
    public static Object getKeyEvent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
    }
}
