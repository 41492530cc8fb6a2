package media;

import compat.ArrayTask;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.gms.internal.ads.Ic;

public final class MediaStyleApplier extends ArrayTask {

    public int[] sources;
    public MediaSessionCompat.Token token;

    @Override
    public final void apply(Ic builder) {
        // Builds a media style from sources and token, then applies it to the wrapped builder.
        MediaStyles.applyTo((Notification.Builder) builder.D, MediaStyles.configure(MediaStyles.create(), sources, token));
    }
}
