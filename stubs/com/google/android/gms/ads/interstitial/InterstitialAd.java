/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An interstitial ad. */
public class InterstitialAd {
    public FullScreenContentCallback callback;

    /** Sets the callback that hears of the ad being shown and dismissed. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: it is shown, then dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            // Dismissal follows at once here, but a real interstitial stays up until the user
            // closes it.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** Asks for an interstitial; the answer reaches the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdNetwork.answer(() -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }
}
