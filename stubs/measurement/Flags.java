// Stands in for Firebase measurement's flag registry (defaults only).
package measurement;

public final class Flags {
    public static final Flag SGTM_UPLOADS = new Flag(false);
    public static final Flag UPLOAD_LATENCY = new Flag(0L);
    public static final Flag TRIGGER_URI_RETENTION = new Flag(0L);
    public static final Flag BATCH_DELAY = new Flag(0L);
}
