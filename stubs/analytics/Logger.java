// Stands in for the Firebase Analytics logger channels.
package analytics;

import com.google.android.gms.internal.ads.wa;

public class Logger {
    public final wa debug = new wa();
    public final wa serviceError = new wa();
    public final wa untrustedError = new wa();
    public final wa error = new wa();
    public final wa info = new wa();
    public final wa verbose = new wa();
    public final wa serviceWarning = new wa();
    public final wa untrustedWarning = new wa();
    public final wa warning = new wa();
}
