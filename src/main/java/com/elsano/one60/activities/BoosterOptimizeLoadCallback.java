/*
 * Starts the boost task once the interstitial ad load settles. A loaded ad is first stored on the
 * activity, where the task can find it, while a failed load starts the task with no ad.
 */
package com.elsano.one60.activities;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BoosterOptimizeLoadCallback extends InterstitialAdLoadCallback {

    public final BoosterOptimizeActivity activity;

    public BoosterOptimizeLoadCallback(BoosterOptimizeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The ad is stored before execute() so the task sees it, and the execute() result is kept
        // in boostTask.
        activity.boostTask = activity.new BoostTask().execute();

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.boostTask = activity.new BoostTask().execute();
    }
}
