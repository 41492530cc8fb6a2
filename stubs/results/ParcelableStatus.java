// Stands in for gms AuthAccountResult.
package results;

import android.content.Intent;

public class ParcelableStatus {
    public final int version, code;
    public final Intent intent;
    public ParcelableStatus(int version, int code, Intent intent) { this.version = version; this.code = code; this.intent = intent; }
}
