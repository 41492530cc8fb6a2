// Stands in for the UMP consent SDK's form WebView.
package r3;

import android.content.Context;
import android.webkit.WebView;

public class ScriptWebView extends WebView {
    public ScriptWebView(Context context) { super(context); }
}
