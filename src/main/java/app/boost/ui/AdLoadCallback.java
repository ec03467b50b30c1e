/*
 * Receives the result of an interstitial ad load for HomeFragment: a loaded ad is stored on the
 * fragment and shown at once, and a failed load hides the given layout straight away.
 */
package app.boost.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AdUtils;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final HomeFragment host;
    public final FrameLayout layout;

    public AdLoadCallback(HomeFragment fragment, FrameLayout layout) {
        host = fragment;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        host.interstitialAd = interstitialAd;
        // The hide callback is set before showing, so a dismissal or a show failure can also hide
        // the layout.
        host.interstitialAd.setFullScreenContentCallback(new AdHideCallback(this));
        AdUtils.showAd(host.requireActivity(), host.interstitialAd);

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        layout.setVisibility(View.GONE);
    }
}
