// Stands in for measurement's upload outcome.
package app.measurement.internal;

public class UploadOutcome {
    public static final UploadOutcome SUCCESS = new UploadOutcome(1), BACKOFF = new UploadOutcome(2), FAILURE = new UploadOutcome(3);
    public final int code;
    public UploadOutcome(int code) { this.code = code; }
}
