/*
 * Starts the optimize task once the interstitial ad load settles. A loaded ad is first stored on
 * the activity, where the task can find it, while a failed load starts the task with no ad.
 */
package com.elsano.one60.activities;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BatteryOptimizeLoadCallback extends InterstitialAdLoadCallback {
    public final BatteryOptimizeActivity activity;

    public BatteryOptimizeLoadCallback(BatteryOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The ad is stored before execute() so the task sees it, and the execute() result is kept
        // in optimizeTask.
        activity.optimizeTask = activity.new OptimizeTask().execute();
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.optimizeTask = activity.new OptimizeTask().execute();
    }
}
