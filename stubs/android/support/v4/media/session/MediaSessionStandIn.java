// Stands in for MediaSessionCompat as the shrunk code uses it: C = its implementation (l_2), D = the
// active-state listeners (none), z(state) = setPlaybackState.
package android.support.v4.media.session;

import android.content.Context;

import java.util.ArrayList;

public class MediaSessionStandIn extends MediaSessionCompat {
    public final Object C;
    public final ArrayList D = new ArrayList();

    public MediaSessionStandIn(Context context) {
        super(context, "LogmiRadio");
        C = new l_2(this);
    }

    public void z(PlaybackStateCompat state) {
        setPlaybackState(state);
    }
}
