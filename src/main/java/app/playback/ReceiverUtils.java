package app.playback;

import android.app.NotificationChannel;
import android.content.IntentFilter;

// Flag 4 registers a receiver as not exported, flag 2 as exported.
public abstract class ReceiverUtils {
    public static NotificationChannel createChannel(String id, String name) {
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

    public static void registerVolumeReceiver(PlaybackService service, PlaybackReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }
}
