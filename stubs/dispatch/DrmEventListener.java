// Stands in for ExoPlayer DrmSessionEventListener.
package dispatch;

public interface DrmEventListener {
}
