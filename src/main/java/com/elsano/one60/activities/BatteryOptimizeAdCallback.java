package com.elsano.one60.activities;

import android.content.Intent;
import android.util.Log;

import p5.j_2;

public class BatteryOptimizeAdCallback extends j_2 {
    public final BatteryOptimizeActivity.OptimizeTask task;

    public BatteryOptimizeAdCallback(BatteryOptimizeActivity.OptimizeTask task) {
        this.task = task;
    }

    /**
     * Clearing the reference stops the same interstitial being shown twice.
     */
    @Override
    public void c() {
        // Called when ad is shown.
        task.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
    @Override
    public void b(p5.a_2 adError) {
        // Finishing before the result screen starts keeps this screen out of the back stack.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Battery Optimized!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad failed to show.");
    }
    @Override
    public void a() {
        // Called when ad is dismissed.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Battery Optimized!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad was dismissed.");
    }
}
