/*
 * Static helpers that create a notification channel and register PlaybackReceiver instances on the
 * service with an explicit export flag. The registration helpers differ only in that flag.
 * registerExportedReceiver and registerBluetoothReceiver pass RECEIVER_EXPORTED, so broadcasts
 * from other apps reach those receivers. The rest pass RECEIVER_NOT_EXPORTED, which limits
 * delivery to the app's own broadcasts and system broadcasts. Each registration belongs to the
 * service, which has to unregister it when done.
 */
package app.playback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverUtils {
    public static NotificationChannel createNotificationChannel(String id, String name) {
        // Channels get default importance. Once a channel exists, Android keeps the user's
        // importance choice for it, so a different importance needs a new channel id.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void registerAlarmReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        // Not exported, so other apps' broadcasts never reach this receiver.
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerExportedReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        // Exported, so broadcasts sent by other apps are delivered as well.
        service.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerHeadsetReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerLocalReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNetworkReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerStateReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Sent by the Bluetooth app, not by the system, so it must be exported.
    public static void registerBluetoothReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerUrlReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAudioFocusReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPlayPauseReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNotificationUpdateReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFavoriteReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerStationsUpdatedReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Like most helpers here, this follows the not-exported pattern; the name only tells which
     * receiver is expected.
     */
    public static void registerVolumeReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
