/*
 * Keeps one shared connectivity snapshot in the connected and wifiConnected fields. The first
 * register call fetches the ConnectivityManager, fills the snapshot and registers a callback whose
 * onAvailable and onLost events recompute it through update; later calls only add their origin.
 * Once the origin set empties, unregister drops the callback and the manager, after which update
 * returns at once and the fields keep their last values. register, unregister and update
 * synchronize on the instance, so a callback's update cannot interleave with setup or teardown.
 */
package monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.HashSet;

/**
 * Follows connectivity while the main screen or the player service is alive: each registers under
 * its origin ("Origen.Monitor.Activity", "Origen.Monitor.Servicio"); the network callback goes
 * away with the last one.
 */
public final class UsageMonitor {

    private static UsageMonitor instance;

    /**
     * A set, so an origin registered twice counts once and a single unregister removes it.
     */
    public final HashSet origins = new HashSet();
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback callback;
    public boolean connected;
    public boolean wifiConnected;

    public static synchronized UsageMonitor getInstance() {
        if (instance == null) {
            instance = new UsageMonitor();
        }
        return instance;
    }

    public synchronized void register(Context context, String origin) {
        origins.add(origin);
        if (connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Filled before the callback exists so readers get a value straight away.
        update();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update();
            }

            @Override
            public void onLost(Network network) {
                update();
            }
        };
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback);
    }

    public synchronized void unregister(String origin) {
        origins.remove(origin);
        if (origins.isEmpty() && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            connectivityManager = null;
            callback = null;
        }
    }

    public synchronized void update() {
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
        // connected being true implies info is non-null, so getType is only reached with a real
        // network.
        wifiConnected = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
