// Stands in for ExoPlayer LoadEventInfo.
package app.util;

public class LoadEventInfo {
}
