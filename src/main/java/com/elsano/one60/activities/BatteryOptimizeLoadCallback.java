package com.elsano.one60.activities;

import p5.k_2;

public class BatteryOptimizeLoadCallback extends x5.b_2 {
    public final BatteryOptimizeActivity activity;

    public BatteryOptimizeLoadCallback(BatteryOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object interstitialAd) {
        // The task runs whether or not the ad loaded; on success the ad is stored first so the
        // task can show it.
        activity.interstitialAd = (x5.a_2) interstitialAd;
        activity.optimizeTask = activity.new OptimizeTask().execute();
    }
    @Override
    public void a(k_2 loadAdError) {
        // A failed load still starts the task, so optimizing never waits on an ad.
        activity.optimizeTask = activity.new OptimizeTask().execute();
    }
}
