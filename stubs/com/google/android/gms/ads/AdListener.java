/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads;

/** Hears of a banner's load. */
public abstract class AdListener {
    /**
     * Unlike the SDK class, this has no onAdClosed, onAdOpened or onAdClicked to override.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
