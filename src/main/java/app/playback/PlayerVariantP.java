/*
 * Abstract PlaybackService subclass that declares no members of its own.
 */
package app.playback;

public abstract class PlayerVariantP extends PlaybackService {
}
