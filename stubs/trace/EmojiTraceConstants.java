// Stands in for emoji2's trace marker.
package trace;

public class EmojiTraceConstants {
    public static int initMarker;
}
