/*
 * Responds to a network becoming available or being lost by calling PushType.refreshNetwork after
 * the default platform handling.
 */
package app.compat;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        PushType.refreshNetwork();
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        PushType.refreshNetwork();
    }
}
