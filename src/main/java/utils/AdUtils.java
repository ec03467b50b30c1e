package utils;

import android.app.Activity;

/**
 * Shows ads.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static void showAd(Activity activity, x5.a_2 ad) {
        ad.show(activity);
    }
}
