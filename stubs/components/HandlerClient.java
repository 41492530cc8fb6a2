// Stands in for a client bound to a Handler.
package components;

import android.os.Handler;

public class HandlerClient {
    public HandlerClient(ClientCore core, Handler handler, Object settings) {}
}
