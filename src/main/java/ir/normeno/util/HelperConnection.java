/*
 * Reports whether the device has an active, connected network, using ConnectivityManager.
 */
package ir.normeno.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HelperConnection {

    public static boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) HelperContext.getCurContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
