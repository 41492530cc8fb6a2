// Stands in for a service bound to a Context.
package runtime;

import android.content.Context;

public class ContextBoundService {
    public ContextBoundService(Context context, ServiceOptions options) {}
}
