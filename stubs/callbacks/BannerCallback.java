/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package callbacks;

/** Hears of a banner's events. */
public interface BannerCallback {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailedToLoad(p5.k_2 error);
}
