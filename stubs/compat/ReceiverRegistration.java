// Stands in for the R8 outline of Context.registerReceiver(receiver, filter, flags) (API 33+). All these
// broadcasts are the app's own, so the receivers are not exported.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistration {
    static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPlayerReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerStationsUpdatedReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerFavoriteReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerSelectStationReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerHideAlarmReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerPlayStationReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerCoverReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerInterstitialReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerConsentMenuReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
    public static void registerSubscriptionReceiver(Context c, BroadcastReceiver r, IntentFilter f) { register(c, r, f); }
}
