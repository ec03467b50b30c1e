/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package callbacks;

/** Hears of a full-screen ad's events. */
public interface FullScreenCallback {
    void onAdClicked();

    void onAdDismissed();

    void onAdImpression();

    void onAdShowed();

    void onAdFailedToShow(com.google.android.gms.ads.AdError error);

    void onAdOpened();
}
