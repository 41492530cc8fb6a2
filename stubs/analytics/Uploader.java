// Stands in for a Firebase Analytics upload response handler.
package analytics;

public interface Uploader {
    void handleResponse(String url, int status, java.io.IOException error, byte[] body, java.util.Map headers);
}
