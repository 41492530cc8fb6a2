// Stands in for ExoPlayer's Player.Listener under its shrunk name: the callbacks with plain arguments
// keep their shrunk names and are reached from the real Player.Listener methods.
package F1;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface t0_2 extends Player.Listener {
    void a(int reason);

    void b(int audioSessionId);

    void d(int repeatMode);

    void h(boolean isPlaying);

    void j(boolean isLoading);

    void E(boolean shuffleModeEnabled);

    void D(int volume, boolean muted);

    void l(int playbackState, boolean playWhenReady);

    void m(int reason, boolean playWhenReady);

    void q(int playbackState);

    void v(int width, int height);

    void k(List cues);

    @Override
    default void onCues(List<Cue> cues) {
        k(cues);
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int reason) {
        a(reason);
    }

    @Override
    default void onAudioSessionIdChanged(int audioSessionId) {
        b(audioSessionId);
    }

    @Override
    default void onRepeatModeChanged(int repeatMode) {
        d(repeatMode);
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        h(isPlaying);
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
        j(isLoading);
    }

    @Override
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        E(shuffleModeEnabled);
    }

    @Override
    default void onDeviceVolumeChanged(int volume, boolean muted) {
        D(volume, muted);
    }

    @Override
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        l(playbackState, playWhenReady);
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        m(reason, playWhenReady);
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        q(playbackState);
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
        v(width, height);
    }
}
