// Stands in for a Firebase measurement broadcast receiver (kinds).
package F1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MultiReceiver extends BroadcastReceiver {
    public MultiReceiver(int kind, Object owner, boolean flag) {}
    public void deliver(Bundle bundle) {}
    @Override public void onReceive(Context context, Intent intent) {}
}
