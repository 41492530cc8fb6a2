package network;

/**
 * Ajustes de las peticiones HTTP de la app.
 */
public final class HttpConfig {

    /**
     * Not final, so every later download uses whatever value it holds at that moment.
     */
    public static String USER_AGENT = "MiRadio/1.0 (Android)";
}
