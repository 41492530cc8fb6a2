// Stands in for the UMP consent SDK's internal error.
package consentsdk;

public class ConsentError {
    public final String message;
    public final int code;
    public ConsentError(String message, int code) { this.message = message; this.code = code; }
    public Object toFormError() { return this; }
}
