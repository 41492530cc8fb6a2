/*
 * Notification style that, when the compat builder applies it, creates a media style configured
 * with sources and the session token and attaches it to the underlying platform builder.
 */
package media;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class MediaStyleApplier extends NotificationCompat.Style {

    public int[] sources;
    public MediaSessionCompat.Token token;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        MediaStyles.applyTo(builder.getBuilder(), MediaStyles.configure(MediaStyles.create(), sources, token));
    }
}
