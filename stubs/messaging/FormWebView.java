// Stands in for the UMP consent SDK's form web view; events sent to it go nowhere.
package messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Stands in for the UMP consent SDK's form web view; events sent to it go nowhere.
 */
public final class FormWebView extends WebView {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdFormListener listener;

    public FormWebView(Context context, AdFormListener listener) {
        super(context);
        this.listener = listener;
    }

    public void sendEvent(String name, String args) {
    }
}
