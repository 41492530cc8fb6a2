// Stands in for Crashlytics CrashlyticsController; no session, no crash data.
package crash;

import markers.FileMarker;

public class CrashSessionController {
    public FileMarker crashMarker;
    public CrashDataSource crashDataSource;
    /**
     * Always null here, unlike Crashlytics, which gives the open session's ID when there is one.
     */
    public String currentSessionId() { return null; }
    public interface CrashDataSource { boolean hasCrashDataForSession(String sessionId); }
}
