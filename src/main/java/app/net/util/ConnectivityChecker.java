/*
 * Answers connectivity from the ConnectivityManager's view of the active network's capabilities.
 */
package app.net.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ConnectivityChecker implements ConnectionChecker {
    public final ConnectivityManager connectivityManager;

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isConnected() {
        Network activeNetwork;
        NetworkCapabilities networkCapabilities;
        ConnectivityManager connectivityManager = this.connectivityManager;
        activeNetwork = connectivityManager.getActiveNetwork();
        networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        // Null capabilities, as when there is no active network, give false; otherwise the result
        // is whether capability 12 is present.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
