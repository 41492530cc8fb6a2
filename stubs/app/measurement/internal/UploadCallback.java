// Stands in for measurement's sgtm upload callback.
package app.measurement.internal;

public interface UploadCallback {
    void onUploadResult(int status, java.io.IOException error, byte[] body);
}
