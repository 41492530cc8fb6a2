/*
 * Predicate that accepts a NotificationChannel whose id equals the player's notificationChannelId.
 * test casts its argument, so any other type throws ClassCastException.
 */
package app.playback;

import android.app.NotificationChannel;

import java.util.function.Predicate;

public final class ChannelIdMatcher implements Predicate {

    public ChannelIdMatcher(PlaybackService player) {
        super();
        this.player = player;
    }

    public final PlaybackService player;

    @Override
    public final boolean test(Object value) {
        PlaybackService player = this.player;
        NotificationChannel channel = (NotificationChannel) value;
        return (channel.getId()).equals(player.notificationChannelId);
    }
}
