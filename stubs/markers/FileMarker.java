// Stands in for Crashlytics CrashlyticsFileMarker.
package markers;

public class FileMarker {
    public Object markerName;
    public Object fileStore;
}
