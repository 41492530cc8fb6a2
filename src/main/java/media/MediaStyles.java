/*
 * Builds a framework Notification.MediaStyle, sets its compact-view actions and media session
 * token, and attaches it to a notification builder. configure returns the same style, so it can go
 * straight to applyTo.
 */
package media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * The framework media-style calls of androidx.media's MediaStyle (its Api21Impl, which is not
 * public).
 */
public final class MediaStyles {

    public static Notification.MediaStyle create() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle configure(Notification.MediaStyle style, int[] actions, MediaSessionCompat.Token token) {
        if (actions != null) {
            style.setShowActionsInCompactView(actions);
        }
        if (token != null) {
            // The compat token wraps the framework MediaSession.Token, and the cast unwraps it so
            // the notification's controls reach that session.
            style.setMediaSession((MediaSession.Token) token.getToken());
        }
        return style;
    }

    public static void applyTo(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }
}
