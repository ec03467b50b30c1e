/*
 * Names the active network with one of three localized strings: Wi-Fi, mobile, or unavailable.
 * Unavailable covers both no active network and any other type, such as Ethernet.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsano.one60.R;

/**
 * Names the active network's type with the app's localized strings.
 */
public final class NetworkTypeUtil {
    private NetworkTypeUtil() {
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and both checks guard
        // against that.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return context.getString(R.string.wifi);
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return context.getString(R.string.network);
        }
        return context.getString(R.string.unavailable);
    }
}
