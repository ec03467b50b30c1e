/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package callbacks;

/** Hears of a banner's events. */
public interface BannerCallback {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error);
}
