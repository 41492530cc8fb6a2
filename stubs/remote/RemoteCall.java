// Stands in for gms common RemoteCall.
package remote;

public interface RemoteCall {
    void accept(Object client, Object completion);
}
