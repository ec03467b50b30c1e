package com.elsano.one60.activities;

import android.content.Intent;
import android.util.Log;

import p5.j_2;

public class BoosterOptimizeAdCallback extends j_2 {
    public final BoosterOptimizeActivity.BoostTask task;

    public BoosterOptimizeAdCallback(BoosterOptimizeActivity.BoostTask task) {
        this.task = task;
    }
    @Override
    public void c() {
        // Called when ad is shown.
        task.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
    @Override
    public void b(p5.a_2 adError) {
        // A failed show leads to the same result screen as a dismissal.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Device Boosted!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad failed to show.");
    }
    @Override
    public void a() {
        // Called when ad is dismissed.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Device Boosted!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad was dismissed.");
    }
}
