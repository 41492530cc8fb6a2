package app.playback;

public final class ServiceHolder {

    public ServiceHolder(PlaybackService service) {
        super();
        this.service = service;
    }

    public final PlaybackService service;
}
