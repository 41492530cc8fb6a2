// Stands in for datatransport TransportRuntime; sends nothing.
package runtime;

public class TransportRuntime {
    public TransportRuntime(clock.WallTimeClock eventClock, timing.UptimeClock uptimeClock, scheduling.Scheduler scheduler, upload.Uploader uploader, upload.WorkInitializer initializer) {}
}
