// Stands in for ExoPlayer MediaSourceEventListener.EventDispatcher; tells no one.
package dispatch;

import app.util.LoadEventInfo;
import app.util.MediaLoadData;
import app.util.MediaPeriodId;

public class EventDispatcher {
    public final Object listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    public EventDispatcher(Object listeners, int windowIndex, MediaPeriodId mediaPeriodId) { this.listeners = listeners; this.windowIndex = windowIndex; this.mediaPeriodId = mediaPeriodId; }
    /**
     * These event methods are empty here, so no listener is ever told; ExoPlayer's dispatcher
     * calls each added listener.
     */
    public void loadError(LoadEventInfo info, MediaLoadData data, java.io.IOException error, boolean wasCanceled) {}
    public void loadStarted(LoadEventInfo info, MediaLoadData data) {}
    public void loadCanceled(LoadEventInfo info, MediaLoadData data) {}
    public void loadCompleted(LoadEventInfo info, MediaLoadData data) {}
    public void downstreamFormatChanged(MediaLoadData data) {}
    public void upstreamDiscarded(MediaLoadData data) {}
}
