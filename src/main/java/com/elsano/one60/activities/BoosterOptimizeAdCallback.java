/*
 * Reacts to the full-screen events of the interstitial ad shown by a boost task. Once the ad is on
 * screen, the activity's stored ad is cleared. Whether the ad is dismissed or fails to show, the
 * activity finishes and opens the post-boost screen headed "Device Boosted!".
 */
package com.elsano.one60.activities;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class BoosterOptimizeAdCallback extends FullScreenContentCallback {
    public final BoosterOptimizeActivity.BoostTask task;

    public BoosterOptimizeAdCallback(BoosterOptimizeActivity.BoostTask task) {
        this.task = task;
    }
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        task.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Both the failure and the dismissal paths end the same way, so the user reaches the
        // result screen whether or not the ad was seen.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Device Boosted!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad failed to show.");
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        task.activity.finish();
        Intent intent = new Intent(task.activity, PostBoostingActivity.class);
        intent.putExtra("head", "Device Boosted!");
        task.activity.startActivity(intent);
        Log.d("TAG", "The ad was dismissed.");
    }
}
