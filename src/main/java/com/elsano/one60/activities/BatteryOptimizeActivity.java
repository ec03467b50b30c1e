/*
 * onCreate only requests the interstitial, with BatteryOptimizeLoadCallback, and OptimizeTask does
 * the work. The task sets manual brightness mode and caps the brightness and the screen-off
 * timeout. Then, on the main thread, it either shows the loaded ad with BatteryOptimizeAdCallback
 * or finishes and opens PostBoostingActivity with its heading in the "head" extra. Writing these
 * settings needs the permission that BatteryActivity checks before opening this screen.
 */
package com.elsano.one60.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.BaseActivity;

/**
 * Optimizes the battery behind a progress view: it lowers the screen brightness and the
 * screen-off timeout, then shows an interstitial if one loaded, and opens the result screen.
 */
public class BatteryOptimizeActivity extends BaseActivity {
    /** Brightness (0-255) and screen-off timeout (ms) that the optimization does not go above. */
    public static final int LOW_BRIGHTNESS = 80;
    public static final int SHORT_TIMEOUT = 30000;

    public InterstitialAd interstitialAd;
    public AsyncTask<Void, Void, Void> optimizeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new BatteryOptimizeLoadCallback(this));
    }

    public class OptimizeTask extends AsyncTask<Void, Void, Void> {
        public final BatteryOptimizeActivity activity = BatteryOptimizeActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            ContentResolver resolver = activity.getContentResolver();
            // Automatic brightness is turned off first so that the brightness written next is the
            // one used.
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // The defaults of 255 and Integer.MAX_VALUE make a missing setting fall to the cap.
            // Brightness 200 becomes 80 and 50 stays 50; a timeout of 120000 ms becomes 30000.
            int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Math.min(brightness, LOW_BRIGHTNESS));
            int timeout = Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
            Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, Math.min(timeout, SHORT_TIMEOUT));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // With a loaded ad, the rest of the flow is left to BatteryOptimizeAdCallback, which
            // receives this task.
            if (activity.interstitialAd != null) {
                activity.interstitialAd.setFullScreenContentCallback(new BatteryOptimizeAdCallback(this));
                activity.interstitialAd.show(activity);
            } else {
                // This screen is finished, so going back from the result screen does not return to
                // it.
                activity.finish();
                Intent intent = new Intent(activity, PostBoostingActivity.class);
                intent.putExtra("head", "Battery Optimized!");
                activity.startActivity(intent);
            }
        }
    }
}
