package com.elsano.one60.activities;

import p5.k_2;

public class BoosterOptimizeLoadCallback extends x5.b_2 {

    public final BoosterOptimizeActivity activity;

    public BoosterOptimizeLoadCallback(BoosterOptimizeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void b(Object interstitialAd) {
        // The ad is stored before the task starts so the task can find and show it.
        activity.interstitialAd = (x5.a_2) interstitialAd;
        activity.boostTask = activity.new BoostTask().execute();

    }

    @Override
    public void a(k_2 loadAdError) {
        // A failed load still starts boosting, so the task never waits on an ad.
        activity.boostTask = activity.new BoostTask().execute();
    }
}
