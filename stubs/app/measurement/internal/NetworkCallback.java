// Stands in for measurement's network response callback.
package app.measurement.internal;

public interface NetworkCallback {
    void onNetworkResponse(String name, int status, java.io.IOException error, byte[] body, java.util.Map headers);
}
