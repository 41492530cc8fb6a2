// Stands in for Firebase measurement's current screen.
package app.measurement.internal;

public class ScreenInfo {
    public long instanceId;
    public String name, className;
}
