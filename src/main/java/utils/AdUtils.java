/*
 * Shows an already obtained interstitial over the given activity.
 */
package utils;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows ads.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static void showAd(Activity activity, InterstitialAd ad) {
        ad.show(activity);
    }
}
