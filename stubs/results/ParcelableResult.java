// Stands in for gms SignInResponse.
package results;

public class ParcelableResult {
    public final int version;
    public final Object connectionResult, response;
    public ParcelableResult(int version, Object connectionResult, Object response) { this.version = version; this.connectionResult = connectionResult; this.response = response; }
}
