// Stands in for Crashlytics DefaultSettingsSpiCall; answers no settings.
package settings;

import app.data.AppSettings;
import http.HttpRequest;

public class SettingsClient {
    public String url;
    public static java.util.HashMap buildQueryParams(AppSettings settings) { return new java.util.HashMap(); }
    public static void applyHeaders(HttpRequest request, AppSettings settings) {}
    /**
     * Always null, unlike Crashlytics, which parses a successful response body.
     */
    public org.json.JSONObject handleResponse(Object response) { return null; }
}
