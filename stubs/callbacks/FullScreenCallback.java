/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package callbacks;

/** Hears of a full-screen ad's events. */
public interface FullScreenCallback {
    void onAdClicked();

    void onAdDismissed();

    void onAdImpression();

    void onAdShowed();

    void onAdFailedToShow(p5.a_2 error);

    void onAdOpened();
}
