// Stands in for a Firebase Analytics network response callback.
package analytics;

public interface ResponseCallback {
    void onResponse(String url, int status, java.io.IOException error, byte[] body, java.util.Map headers);
}
