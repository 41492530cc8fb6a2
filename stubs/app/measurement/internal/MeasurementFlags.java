// Stands in for Firebase measurement's flag registry (defaults only).
package app.measurement.internal;

public final class MeasurementFlags {
    public static final Flag CLASSIFY_TRIGGER_ERRORS = new Flag(false), RECORD_ENGAGEMENT_START = new Flag(false), MAX_RETRY_DELAY_SECONDS = new Flag(0);
}
