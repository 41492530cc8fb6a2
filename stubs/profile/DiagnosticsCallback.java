// Stands in for ProfileInstaller.DiagnosticsCallback.
package profile;

public interface DiagnosticsCallback {
    void onResultReceived(int code, java.io.Serializable data);
    void onProfileCompressed();
}
