/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads;

/** Hears of a full-screen ad being shown, failing to show, and dismissed. */
public abstract class FullScreenContentCallback {
    /**
     * Unlike the SDK class, this lacks onAdClicked and onAdImpression.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
