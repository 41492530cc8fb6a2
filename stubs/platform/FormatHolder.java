// Stands in for ExoPlayer FormatHolder.
package platform;

public class FormatHolder {
}
