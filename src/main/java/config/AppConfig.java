package config;

import android.content.Context;

import brivorio.miradio.global.AppPreferences;

import app.playback.RadioService;

/**
 * Datos de la compilación (flavor, servicio, tienda) y de dónde se descargan las listas de emisoras.
 */
public final class AppConfig {

    /** Preferencia con la URL base del servidor de listas de emisoras (acabada en "/"). */
    public static final String PREF_SERVER_URL = "UrlServidorEmisoras";

    /** Flavor de la compilación (BuildConfig.FLAVOR). */
    public static String getFlavor() {
        // Fixed for this build, and getAppFlavor returns the same value.
        return "miRadio_CO";
    }

    /** Servicio que reproduce las emisoras (y suena en el despertador). */
    public static Class getServiceClass() {
        return RadioService.class;
    }

    /** Igual que getServiceClass (nombre usado por la pantalla principal). */
    public static Class getPlayerServiceClass() {
        return getServiceClass();
    }

    /** Igual que hasNoLocalStations: sin pestaña de emisoras locales (nombres de la pantalla principal). */
    public static boolean hasNoLocalTab() {
        return hasNoLocalStations();
    }

    public static boolean hasCompactTabs() {
        // Same value as hasNoLocalStations, so false in this flavor.
        return hasNoLocalStations();
    }

    public static boolean isTablet() {
        // Also just hasNoLocalStations, so false here too.
        return hasNoLocalStations();
    }

    /** Servicio que arranca la alarma del despertador: el mismo reproductor. */
    public static Class getAlarmServiceClass() {
        return RadioService.class;
    }

    /** Asunto del correo con el que se pide una emisora (el de este flavor). */
    public static String getSupportSubject(Context context) {
        return context.getString(brivorio.miradio.R.string.request_subject_co);
    }

    public static String getStoreUrl(Context context) {
        // Built from the running package name, so each flavor opens its own store page.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Este flavor tiene lista de emisoras locales (y su pestaña). */
    public static boolean hasNoLocalStations() {
        // hasNoLocalTab, hasCompactTabs, isTablet and isSingleList all return this value.
        return false;
    }

    /** hasNoLocalStations con el nombre que usa FavoritesManager. */
    public static boolean isSingleList() {
        return hasNoLocalStations();
    }

    /** getFlavor con el nombre que usa RadioUpdateTask. */
    public static String getAppFlavor() {
        return getFlavor();
    }

    /** capitalize con el nombre que usa RadioUpdateTask. */
    public static String formatWithDelimiters(String text, char... delimiters) {
        return capitalize(text, delimiters);
    }

    /** URL base del servidor de listas; sin ajustar está vacía y la descarga falla. */
    public static String getServerUrl(Context context) {
        // Never null. A missing preference gives "", which leaves the list URLs below as bare file
        // names such as "destacadas.xml".
        return AppPreferences.get(context).getString(PREF_SERVER_URL, "");
    }

    public static String getFeaturedStationsUrl(Context context) {
        // The base is joined without a separator, so it must end in "/". A base ".../listas/"
        // gives ".../listas/destacadas.xml".
        return getServerUrl(context) + "destacadas.xml";
    }

    public static String getLocalStationsUrl(Context context) {
        return getServerUrl(context) + "locales.xml";
    }

    /** capitalize con el nombre que usa el buscador del despertador. */
    public static String normalizeText(String text, char... delimiters) {
        return capitalize(text, delimiters);
    }

    /** Un número (p. ej. los oyentes) como texto, con los delimitadores de capitalize. */
    public static String formatNumber(long value, char... delimiters) {
        // Digits have no case, so 1500 comes back as "1500".
        return capitalize(String.valueOf(value), delimiters);
    }

    /**
     * Pone en minúsculas el texto y en mayúscula la primera letra de cada palabra; las palabras se
     * separan por los delimitadores dados (por espacios si es null).
     */
    public static String capitalize(String text, char... delimiters) {
        if (text == null || text.isEmpty()) return text;
        char[] chars = text.toLowerCase().toCharArray();
        boolean start = true;
        for (int i = 0; i < chars.length; i++) {
            // Called with no delimiters, the varargs array is empty rather than null, so nothing
            // splits words. capitalize("LA MEGA") gives "La mega", while capitalize("LA MEGA", '
            // ') gives "La Mega". Only an explicit null array splits on whitespace.
            boolean delimiter = delimiters == null ? Character.isWhitespace(chars[i]) : new String(delimiters).indexOf(chars[i]) >= 0;
            if (delimiter) {
                start = true;
            } else if (start) {
                // Delimiters are only lowercased, never title-cased.
                chars[i] = Character.toTitleCase(chars[i]);
                start = false;
            }
        }
        return new String(chars);
    }

    /** Kotlin's Result failure value for a coroutine (merged library helper). */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** material-dialogs' isVisible (merged library helper). */
    public static boolean isVisible(android.view.View view) {
        return com.afollestad.materialdialogs.utils.ViewsKt.isVisible(view);
    }
}
