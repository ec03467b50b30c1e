/*
 * Hides the owning load callback's layout once a shown interstitial is dismissed or fails to show;
 * while the ad is on screen the layout is left as it is.
 */
package app.boost.ui;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdHideCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;

    public AdHideCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.layout.setVisibility(View.GONE);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.layout.setVisibility(View.GONE);
    }

}
