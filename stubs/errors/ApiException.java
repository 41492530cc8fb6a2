// Stands in for gms ApiException.
package errors;

public class ApiException extends Exception {
    /**
     * statusCode stays 0 unless set, while gms ApiException takes its Status in its constructor.
     */
    public Status status = new Status();
    public static class Status { public int statusCode; }
}
