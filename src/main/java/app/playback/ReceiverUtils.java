package app.playback;

import android.app.NotificationChannel;
import android.content.IntentFilter;

// Flag 4 registers a receiver as not exported, flag 2 as exported.
public abstract class ReceiverUtils {
    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, 3);
    }

    public static void registerAlarmReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerExportedReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 2);
    }

    public static void registerHeadsetReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerLocalReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerNetworkReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerStateReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    // Sent by the Bluetooth app, not by the system, so it must be exported.
    public static void registerBluetoothReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 2);
    }

    public static void registerUrlReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerAudioFocusReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerPlayPauseReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerNotificationUpdateReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerFavoriteReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerStationsUpdatedReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static void registerVolumeReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }
}
