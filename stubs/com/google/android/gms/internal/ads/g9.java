// Stands in for an R8 API outline (API 23): n(am, t, pi) = am.setExactAndAllowWhileIdle(RTC_WAKEUP, t, pi).
package com.google.android.gms.internal.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;

public final class g9 {
    public static void n(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
