/*
 * Reports "connected" only when an active network exists and says it is connected; with no active
 * network it reports not connected.
 */
package com.business.pazhipa.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? "Connected to Internet" : "Not connected to Internet";
    }
}
