// Stands in for an R8 API outline (API 26): e(ctx, i) = PendingIntent.getForegroundService(ctx, 0, i,
// FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE).
package com.google.android.gms.internal.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class h9 {
    // registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED) outline (API 33)
    public static void v(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    // NotificationChannel outlines of the player's channel (their constants were lost): p = no
    // lights, B = no vibration, C = no badge, D = no sound.
    public static void p(android.app.NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void B(android.app.NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void C(android.app.NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void D(android.app.NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static PendingIntent e(Context context, Intent intent) {
        return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
