/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad; it grants its reward only when a test's own call set AdNetwork.grantReward. */
public class RewardedAd {
    public FullScreenContentCallback callback;

    /** Sets the full-screen callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: shown, the reward if granted, then dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Here these calls come at once, but a real rewarded ad stays up until the user closes it.
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (AdNetwork.grantReward) listener.onUserEarnedReward(new RewardItem());
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }

    /** Asks for a rewarded ad; the answer reaches the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdNetwork.answer(() -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }
}
