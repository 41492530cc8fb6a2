package config;

/**
 * COVER_SEARCH_URL ends in "q=" because SearchState appends the encoded title directly.
 */
public final class Constants {
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android) MiRadio";
    // Cover search page; the title is appended URL-encoded.
    public static final String COVER_SEARCH_URL = "https://127.0.0.1:8443/caratulas.html?q=";
}
