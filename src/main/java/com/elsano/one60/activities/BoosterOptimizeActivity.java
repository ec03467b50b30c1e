/*
 * onCreate requests an interstitial with BoosterOptimizeLoadCallback. BoostTask calls
 * killBackgroundProcesses for every installed non-system package other than this app. Then, on the
 * main thread, it either shows the loaded ad with BoosterOptimizeAdCallback or finishes and opens
 * PostBoostingActivity headed "Device Boosted!".
 */
package com.elsano.one60.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.BaseActivity;

/**
 * Boosts the device behind a progress view: it ends the background processes of user apps, then
 * shows an interstitial if one loaded, and opens the result screen.
 */
public class BoosterOptimizeActivity extends BaseActivity {
    public InterstitialAd interstitialAd;
    public AsyncTask<Void, Void, Void> boostTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new BoosterOptimizeLoadCallback(this));
    }

    public class BoostTask extends AsyncTask<Void, Void, Void> {
        public final BoosterOptimizeActivity activity = BoosterOptimizeActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            ActivityManager manager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
            for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
                // Only non-system apps are targeted, and this app's own package is skipped so the
                // boost does not end its own processes.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(activity.getPackageName())) {
                    manager.killBackgroundProcesses(app.packageName);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // With a loaded ad, BoosterOptimizeAdCallback receives this task and carries the flow
            // on.
            if (activity.interstitialAd != null) {
                activity.interstitialAd.setFullScreenContentCallback(new BoosterOptimizeAdCallback(this));
                activity.interstitialAd.show(activity);
            } else {
                activity.finish();
                Intent intent = new Intent(activity, PostBoostingActivity.class);
                intent.putExtra("head", "Device Boosted!");
                activity.startActivity(intent);
            }
        }
    }
}
