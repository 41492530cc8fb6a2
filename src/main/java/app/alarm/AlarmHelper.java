/*
 * Schedules, re-arms and cancels a weekday wake-up alarm through AlarmManager. It keeps the on/off
 * flag, the chosen weekdays and the next fire time both in the SettingsManager singleton and in
 * shared preferences. setAlarmTime computes and stores the next fire time from an hour, a minute
 * and the selected weekdays. scheduleAlarm arms an exact alarm for that stored time, and
 * rescheduleForDays runs the two in sequence or cancels when no day is picked. Arming paths pass
 * hasExactAlarmPermission first, and that check can switch an active alarm off. Unrelated static
 * helpers and an abstract metadata-decoding contract share the class.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import brivorio.miradio.global.AppPreferences;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import checks.ParameterChecks;
import config.AppConfig;
import dialogs.AlertDialogBuilder;
import dispatch.CancellableDispatch;
import extractor.SampleOutput;
import brivorio.miradio.R;
import functions.BinaryFunction;
import media.ByteParser;
import media.MediaUtil;
import metadata.MetadataBuffer;
import metadata.MetadataResult;
import ranges.NumberRange;
import reflect.ReflectedMethods;
import res.FontLoader;
import results.ResultValue;
import resume.Resumable;
import sdk.SdkVersionHolder;
import settings.SettingsManager;
import starter.CoroutineStarter;
import tasks.TaskCallback;
import text.StringConcat;
import unit.UnitValue;
import webfeature.Feature;
import webfeature.FeatureConstants;
import webfeature.FeatureEntry;
import webfeature.WebFeature;

public abstract class AlarmHelper {
    /**
     * Arms the exact alarm at the stored fire time but does not compute that time, so setAlarmTime
     * must have stored it first. If the alarm was off, it is switched on in both the singleton and
     * preferences, and one analytics event is logged for that off-to-on change.
     */
    public static void scheduleAlarm(Context context) {
        if (!hasExactAlarmPermission(context)) {
            return;
        }
        if (!SettingsManager.getInstance().isAlarmActive(context)) {
            SettingsManager.getInstance().alarmActive = true;
            AppPreferences.get(context).edit().putBoolean("pref_alarmaActiva", true).apply();
            Bundle bundle = new Bundle();
            bundle.putString("Accion", "Despertador Activado");
            AnalyticsTracker.getInstance(context).logEvent("Usuario", bundle);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            // Any queued alarm is removed first with the same PendingIntent that is armed below,
            // so rescheduling replaces the alarm instead of adding a second one.
            alarmManager.cancel(createAlarmPendingIntent(context));
        }
        long alarmTime = SettingsManager.getInstance().getAlarmTimeMillis(context);
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
        if (!hasExactAlarmPermission(context) || alarmManager2 == null) {
            return;
        }
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire while the device is idle in
        // Doze. Older releases use setExact with type 0, which is RTC_WAKEUP.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager2.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, createAlarmPendingIntent(context));
        } else {
            alarmManager2.setExact(0, alarmTime, createAlarmPendingIntent(context));
        }
    }

    /**
     * Brings the armed alarm back in line with the clock. When the stored fire time is already
     * past, it computes the next selected day. Otherwise it re-arms at the unchanged time, but
     * only if reschedule is true. It does nothing when exact alarms are not allowed or the alarm
     * is off.
     */
    public static void refreshAlarm(Context context, boolean reschedule) {
        if (!hasExactAlarmPermission(context) || !SettingsManager.getInstance().isAlarmActive(context)) {
            return;
        }
        if (SettingsManager.getInstance().isAlarmActive(context) && SettingsManager.getInstance().getAlarmTimeMillis(context) < Calendar.getInstance().getTimeInMillis()) {
            rescheduleForDays(context);
        } else if (reschedule) {
            scheduleAlarm(context);
        }
    }

    /**
     * Moves the alarm to the next selected weekday at the same hour and minute as the stored fire
     * time, then arms it. With no weekday selected, the alarm is cancelled and two package-scoped
     * broadcasts, each carrying the app flavor, are sent.
     */
    public static void rescheduleForDays(Context context) {
        if (!hasExactAlarmPermission(context)) {
            return;
        }
        SettingsManager settings = SettingsManager.getInstance();
        // The day flags are read from preferences once and then cached on the singleton; the
        // default string means no day is selected.
        if (settings.specificDays == null) {
            settings.specificDays = AppPreferences.get(context).getString("despertador_diasEspecificos", "0,0,0,0,0,0,0");
        }
        // Seven zero flags mean no weekday is chosen, so there is no day to schedule.
        if (settings.specificDays.equals("0,0,0,0,0,0,0")) {
            cancelAlarm(context);
            context.sendBroadcast(new Intent("Activity.Despertador.Desactivar.Switch").setPackage(context.getPackageName()).putExtra("App_Flavor", AppConfig.getFlavor()));
            context.sendBroadcast(new Intent("Activity.Ocultar.Icono.Despertador").setPackage(context.getPackageName()).putExtra("App_Flavor", AppConfig.getFlavor()));
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SettingsManager.getInstance().getAlarmTimeMillis(context));
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Only the time of day is
        // carried over; setAlarmTime recomputes the date from now.
        setAlarmTime(context, calendar.get(11), calendar.get(12));
        scheduleAlarm(context);
    }

    /**
     * Whether the alarm is switched on (the service asks this when the alarm rings).
     */
    public static boolean isEnabled(Context context) {
        return SettingsManager.getInstance().isAlarmActive(context);
    }

    /**
     * Arms the alarm for its next selected day after it rang.
     */
    public static void scheduleNext(Context context) {
        rescheduleForDays(context);
    }

    /**
     * Turns the alarm off in the singleton and in preferences and removes the queued alarm. The
     * analytics event is logged only if the alarm was on, so repeated calls log it once.
     */
    public static void cancelAlarm(Context context) {
        if (SettingsManager.getInstance().isAlarmActive(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("Accion", "Despertador Desactivado");
            AnalyticsTracker.getInstance(context).logEvent("Usuario", bundle);
        }
        SettingsManager.getInstance().alarmActive = false;
        AppPreferences.get(context).edit().putBoolean("pref_alarmaActiva", false).apply();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            alarmManager.cancel(createAlarmPendingIntent(context));
        }
    }

    /**
     * On API 31 and later, exact alarms need the user's permission. If that permission is missing
     * while the alarm is active, the alarm is cancelled here as a side effect, so the stored state
     * matches what can be armed. Earlier releases always return true.
     */
    public static boolean hasExactAlarmPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            boolean canScheduleExactAlarms = ((AlarmManager) context.getSystemService("alarm")).canScheduleExactAlarms();
            if (SettingsManager.getInstance().isAlarmActive(context) && !canScheduleExactAlarms) {
                cancelAlarm(context);
            }
            return canScheduleExactAlarms;
        }
        return true;
    }

    /**
     * Builds the PendingIntent that starts the alarm service. Every call uses request code 0 and
     * the same action, component and package, so the intent handed to cancel matches the one
     * handed to the set calls. From API 26 it starts a foreground service.
     */
    public static PendingIntent createAlarmPendingIntent(Context context) {
        Intent intent = new Intent("Servicio.Action.Iniciar.Despertador", null, context, AppConfig.getAlarmServiceClass()).setPackage(context.getPackageName());
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (sdkInt >= 23) {
            return PendingIntent.getService(context, 0, intent, 201326592);
        }
        return PendingIntent.getService(context, 0, intent, 134217728);
    }

    /**
     * Computes and stores the next fire time at hour:minute. It takes the first such moment after
     * now, then moves it forward to the nearest selected weekday. If either argument is -1, the
     * stored time is left unchanged.
     */
    public static void setAlarmTime(Context context, int hour, int minute) {
        if (hour == -1 || minute == -1) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, and add(5, ...) steps
        // Calendar.DATE.
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);
        int alarmHour = calendar.get(11);
        int currentHour = Calendar.getInstance().get(11);
        int dayIndex = 5;
        // A time in an earlier hour, or in the current hour at or before the current minute,
        // belongs to tomorrow. For example, at 10:30 both 9:00 and 10:30 move to tomorrow, while
        // 10:31 stays today.
        if (alarmHour < currentHour) {
            calendar.add(5, 1);
        }
        if (calendar.get(11) == Calendar.getInstance().get(11) && calendar.get(12) <= Calendar.getInstance().get(12)) {
            calendar.add(5, 1);
        }
        ArrayList arrayList = new ArrayList(Arrays.asList(getSelectedDays(context)));
        // Field 7 is Calendar.DAY_OF_WEEK, mapped to a Monday-based index; Saturday (7) keeps the
        // initial value 5.
        int dayOfWeek = calendar.get(7);
        // Calendar day of week (Sunday = 1) to a Monday-based index
        switch (dayOfWeek) {
            case 1:
                dayIndex = 6;
                break;
            case 2:
                dayIndex = 0;
                break;
            case 3:
                dayIndex = 1;
                break;
            case 4:
                dayIndex = 2;
                break;
            case 5:
                dayIndex = 3;
                break;
            case 6:
                dayIndex = 4;
                break;
            case 7:
                break;
            default:
                dayIndex = dayOfWeek;
                break;
        }
        // For each selected day, it counts forward from the candidate's weekday, wrapping from 6
        // back to 0, and keeps the smallest count. Example: a Wednesday candidate (2) with Monday
        // (0) and Friday (4) selected gives 5 and 2 steps, so the date moves 2 days to Friday. An
        // empty selection leaves the date as it is.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            int minDaysAhead = 6;
            while (it.hasNext()) {
                Integer selectedDay = (Integer) it.next();
                int day = dayIndex;
                int daysAhead = 0;
                while (day != selectedDay.intValue()) {
                    day++;
                    daysAhead++;
                    if (day >= 7) {
                        day = 0;
                    }
                }
                if (daysAhead < minDaysAhead) {
                    minDaysAhead = daysAhead;
                }
            }
            // Field 6 is DAY_OF_YEAR. The default lenient Calendar carries an overflow past the
            // last day into the next year.
            calendar.set(6, calendar.get(6) + minDaysAhead);
        }
        long timeInMillis = calendar.getTimeInMillis();
        // The result is stored in both the singleton and preferences, which is where scheduleAlarm
        // reads it.
        SettingsManager.getInstance().alarmTimeMillis = timeInMillis;
        AppPreferences.get(context).edit().putLong("pref_milisCuandoSonara", timeInMillis).apply();
    }

    /**
     * Records exception as suppressed by throwable, unless both are the same object, which
     * Throwable.addSuppressed rejects. When the cached SDK version is unknown or at least 19, the
     * method is called directly. Otherwise the reflected method is used if it was found, and any
     * failure of that call is rethrown unchecked.
     */
    public static void addSuppressedException(Throwable throwable, Throwable exception) {
        ParameterChecks.checkParameter("<this>", throwable);
        ParameterChecks.checkParameter("exception", exception);
        if (throwable != exception) {
            Integer sdkVersion = SdkVersionHolder.sdkVersion;
            if (sdkVersion == null || sdkVersion.intValue() >= 19) {
                throwable.addSuppressed(exception);
                return;
            }
            Method method = ReflectedMethods.addSuppressed;
            if (method != null) {
                try {
                    method.invoke(throwable, exception);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        }
    }

    /**
     * Accepts radixes 2 to 36 inclusive and throws IllegalArgumentException with the rejected
     * value otherwise.
     */
    public static void checkRadix(int radix) {
        if (new NumberRange(2, 36, 1).contains(radix)) {
            return;
        }
        throw new IllegalArgumentException(StringConcat.join(radix, "radix ", " was not in valid range ").append(new NumberRange(2, 36, 1)).toString());
    }

    /**
     * Walks the SEI messages in the parser and hands matching caption payloads to every output.
     * Payload type and size are each a run of bytes that are added up while the byte read is 255,
     * so FF FF 03 encodes 513. Running out of bytes partway through a run gives -1. The loop stops
     * when one byte or fewer remains.
     */
    public static void parseSeiNalUnits(long presentationTimeUs, ByteParser parser, SampleOutput[] outputs) {
        while (parser.bytesLeft() > 1) {
            int payloadType = 0;
            int typeByte;
            do {
                if (parser.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                typeByte = parser.readUnsignedByte();
                payloadType += typeByte;
            } while (typeByte == 255);
            int payloadSize = 0;
            int sizeByte;
            do {
                if (parser.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeByte = parser.readUnsignedByte();
                payloadSize += sizeByte;
            } while (sizeByte == 255);
            // The end of the message is fixed before the payload is read, so the parser resumes at
            // the next message however much readCeaPayload consumed.
            int nextPosition = parser.position + payloadSize;
            // A truncated or oversized message jumps to the limit, which leaves no bytes and ends
            // the loop.
            if (payloadSize == -1 || payloadSize > parser.bytesLeft()) {
                MediaUtil.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = parser.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = parser.readUnsignedByte();
                int providerCode = parser.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? parser.readInt() : 0;
                int userDataTypeCode = parser.readUnsignedByte();
                if (providerCode == 47) {
                    parser.skipBytes(1);
                }
                // The payload is forwarded only when the country, provider and type codes all
                // match, plus the identifier for one provider; otherwise it is skipped through
                // nextPosition.
                boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    isCaption &= userIdentifier == 1195456820;
                }
                if (isCaption) {
                    readCeaPayload(presentationTimeUs, parser, outputs);
                }
            }
            parser.setPosition(nextPosition);
        }
    }

    /**
     * Reads one caption block. A flags byte must have its 64 bit set, and its low five bits count
     * 3-byte entries; one byte after it is skipped. Example: flags 0x45 give 5 entries, or 15
     * bytes.
     */
    public static void readCeaPayload(long presentationTimeUs, ByteParser parser, SampleOutput[] outputs) {
        int flags = parser.readUnsignedByte();
        if ((flags & 64) != 0) {
            parser.skipBytes(1);
            int sampleLength = (flags & 31) * 3;
            int sampleStart = parser.position;
            for (SampleOutput output : outputs) {
                // sampleData advances the parser, so the position is reset before each output to
                // give every output the same bytes.
                parser.setPosition(sampleStart);
                output.sampleData(sampleLength, parser);
                // No metadata is written when the timestamp equals this sentinel value.
                if (presentationTimeUs != -9223372036854775807L) {
                    output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Resolves a theme attribute to a font resource and loads it. It returns null when the
     * attribute has no resource (id 0) or when loading throws. The finally block recycles the
     * TypedArray on every path.
     */
    public static Typeface loadThemeFont(AlertDialogBuilder alertDialogBuilder, Integer attr) {
        ParameterChecks.checkReceiver("$this$font", alertDialogBuilder);
        Context context = alertDialogBuilder.windowContext;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
        try {
            int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            if (resourceId != 0) {
                try {
                    return FontLoader.getFont(context, resourceId);
                } catch (Throwable error) {
                    error.printStackTrace();
                    return null;
                }
            }
            return null;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Turns the cached comma-separated day flags into the Monday-based indices whose flag is "1".
     * Example: "1,0,1,0,0,0,0" gives [0, 2]. The string needs at least seven entries, and any
     * value other than "1" counts as unselected.
     */
    public static Integer[] getSelectedDays(Context context) {
        SettingsManager settings = SettingsManager.getInstance();
        if (settings.specificDays == null) {
            settings.specificDays = AppPreferences.get(context).getString("despertador_diasEspecificos", "0,0,0,0,0,0,0");
        }
        String[] parts = settings.specificDays.split(",");
        ArrayList selected = new ArrayList();
        for (int i = 0; i < 7; i++) {
            if (parts[i].equals("1")) {
                selected.add(Integer.valueOf(i));
            }
        }
        int size = selected.size();
        Integer[] days = new Integer[size];
        for (int i = 0; i < size; i++) {
            days[i] = (Integer) selected.get(i);
        }
        return days;
    }

    /**
     * Builds the text saying how long until the alarm rings. At 24 hours or more, it names the
     * weekday and the HH:mm of the fire time. Below that, it gives hours and minutes, with
     * singular or plural labels taken from resources.
     */
    public static String getAlarmTimeDescription(Context context) {
        Calendar calendar = Calendar.getInstance();
        long alarmTime = SettingsManager.getInstance().getAlarmTimeMillis(context);
        long remaining = alarmTime - calendar.getTimeInMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(remaining);
        int minutesLeft = 0;
        if (hours >= 24) {
            calendar.setTimeInMillis(alarmTime);
            int dayIndex = calendar.get(7);
            // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to the Monday-based index used by the
            // weekday-name array, so Saturday is 5 and Sunday is 6.
            switch (dayIndex) {
                case 1:
                    dayIndex = 6;
                    break;
                case 2:
                    dayIndex = 0;
                    break;
                case 3:
                    dayIndex = 1;
                    break;
                case 4:
                    dayIndex = 2;
                    break;
                case 5:
                    dayIndex = 3;
                    break;
                case 6:
                    dayIndex = 4;
                    break;
                case 7:
                    dayIndex = 5;
                    break;
            }
            // Indices 5 and 6, Saturday and Sunday, take a different lead-in label than the other
            // days. Locale.US keeps the zero-padded digits ASCII whatever the device locale.
            StringBuilder builder = new StringBuilder(dayIndex != 5 && dayIndex != 6
                    ? context.getResources().getString(R.string.label_alarma_cortaEn_el)
                    : context.getResources().getString(R.string.label_alarma_cortaEn_proximo))
                    .append((String) Arrays.asList(context.getResources().getStringArray(R.array.spinnerArray_despertarDias_diaSemana)).get(dayIndex))
                    .append(context.getResources().getString(R.string.label_alarma_cortaEn_a));
            return builder.append(String.format(Locale.US, "%02d", Integer.valueOf(calendar.get(11)))).append(":")
                    .append(String.format(Locale.US, "%02d", Integer.valueOf(calendar.get(12)))).toString();
        }
        // Minutes are rounded up by adding one to the truncated remainder. Example: 1 h 59 min 30
        // s gives 59 + 1 = 60, which becomes 2 hours and no minutes, while 25 min 10 s gives 26
        // minutes.
        long minutes = (timeUnit.toMinutes(remaining) % 60) + 1;
        if (minutes == 60) {
            hours++;
        } else {
            minutesLeft = (int) minutes;
        }
        String prefix = context.getResources().getString(R.string.label_alarma_cortaEn);
        // Picks the hour label by count and by whether a minutes part follows, then appends the
        // minutes with their own singular or plural label.
        if (hours > 0) {
            String withHours = prefix + hours;
            String text;
            if (hours != 1) {
                text = minutesLeft == 0 ? new StringBuilder(withHours).append(context.getResources().getString(R.string.label_alarma_cortaEn_horas)).toString() : new StringBuilder(withHours).append(context.getResources().getString(R.string.label_alarma_cortaEn_horas_y)).toString();
            } else if (minutesLeft == 0) {
                text = new StringBuilder(withHours).append(context.getResources().getString(R.string.label_alarma_cortaEn_hora)).toString();
            } else {
                text = new StringBuilder(withHours).append(context.getResources().getString(R.string.label_alarma_cortaEn_hora_y)).toString();
            }
            if (minutesLeft > 0) {
                String withMinutes = text + minutesLeft;
                if (minutesLeft == 1) {
                    return new StringBuilder(withMinutes).append(context.getResources().getString(R.string.label_alarma_cortaEn_minuto)).toString();
                }
                return new StringBuilder(withMinutes).append(context.getResources().getString(R.string.label_alarma_cortaEn_minutos)).toString();
            }
            return text;
        }
        String withMinutes = prefix + minutesLeft;
        if (minutesLeft == 1) {
            return new StringBuilder(withMinutes).append(context.getResources().getString(R.string.label_alarma_cortaEn_minuto)).toString();
        }
        return new StringBuilder(withMinutes).append(context.getResources().getString(R.string.label_alarma_cortaEn_minutos)).toString();
    }

    /**
     * Reports whether the named WebView feature is supported by either the framework or the
     * WebView, checking every feature with that name. A name that matches no feature throws
     * RuntimeException instead of returning false.
     */
    public static boolean hasFeature(String name) {
        FeatureEntry first = FeatureConstants.first;
        Collection<Feature> features = Collections.unmodifiableSet(WebFeature.all);
        HashSet hashSet = new HashSet();
        for (Feature feature : features) {
            WebFeature webFeature = (WebFeature) feature;
            if (webFeature.name.equals(name)) {
                hashSet.add(feature);
            }
        }
        if (!hashSet.isEmpty()) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                WebFeature webFeature = (WebFeature) ((Feature) it.next());
                if (webFeature.isSupportedByFramework() || webFeature.isSupportedByWebView()) {
                    return true;
                }
            }
            return false;
        }
        throw new RuntimeException("Unknown feature ".concat(name));
    }

    /**
     * Buttons are shown when at least one action button is visible or the checkbox prompt is; a
     * null layout means there is nothing to show.
     */
    public static final boolean shouldShowButtons(DialogActionButtonLayout dialogActionButtonLayout) {
        if (dialogActionButtonLayout == null) {
            return false;
        }
        return !(dialogActionButtonLayout.getVisibleButtons().length == 0) || AppConfig.isVisible(dialogActionButtonLayout.getCheckBoxPrompt());
    }

    /**
     * Creates a coroutine from block, receiver and completion, intercepts it, and starts it by
     * resuming with Unit. If creating or starting it throws, completion is resumed with a failure
     * result before the exception is rethrown.
     */
    public static void launchCoroutine(BinaryFunction block, TaskCallback receiver, TaskCallback completion) {
        try {
            Resumable resumable = CoroutineStarter.intercept(CoroutineStarter.create(block, receiver, completion));
            CancellableDispatch.resumeCancellable(UnitValue.INSTANCE, resumable);
        } catch (Throwable error) {
            completion.resumeWith(AppConfig.createFailure(error));
            throw error;
        }
    }

    /**
     * Maps indices 0 to 4 onto 1 to 5; any other index, including 5 and 6, gives 0.
     */
    public static int toCalendarDayIndex(int dayIndex) {
        switch (dayIndex) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Requires a buffer at position 0 that is backed by an array with offset 0, as enforced by
     * MediaUtil.checkArgument. A buffer carrying the Integer.MIN_VALUE flag yields null without
     * calling decodeBuffer; any other buffer is passed on.
     */
    public MetadataResult decode(MetadataBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        MediaUtil.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        if (inputBuffer.hasFlag(Integer.MIN_VALUE)) {
            return null;
        }
        return decodeBuffer(inputBuffer, buffer);
    }

    /**
     * Subclasses implement the decoding here; buffer is inputBuffer.data, which decode has already
     * validated.
     */
    public abstract MetadataResult decodeBuffer(MetadataBuffer inputBuffer, ByteBuffer buffer);

    public abstract void handleError(Throwable error);

    public abstract void handleResult(ResultValue result);

    public abstract void onLoaded(emoji.MetadataRepo repo);

    public abstract void onFailed(Throwable error);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being wrapped. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
        // method never returns.
        throw (T) thrown;
    }
}
