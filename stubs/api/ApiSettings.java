// Stands in for gms GoogleApi.Settings.
package api;

public class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
