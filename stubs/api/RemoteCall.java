// Stands in for gms common RemoteCall.
package api;

public interface RemoteCall {
    void accept(Object client, Object completion);
}
