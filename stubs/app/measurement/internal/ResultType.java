// Stands in for Firebase measurement's client types.
package app.measurement.internal;

public enum ResultType {
    SGTM_CLIENT(1);
    public final int code;
    ResultType(int code) { this.code = code; }
}
