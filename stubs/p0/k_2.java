// Stands in for MediaBrowserServiceCompat.Result under its shrunk name: a() = detach, d(list) = sendResult.
package p0;

import androidx.media.MediaBrowserServiceCompat;

public final class k_2 {
    public final MediaBrowserServiceCompat.Result result;

    public k_2(MediaBrowserServiceCompat.Result result) {
        this.result = result;
    }

    public void a() {
        result.detach();
    }

    public void d(Object list) {
        result.sendResult(list);
    }
}
