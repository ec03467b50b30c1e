/*
 * Handles the full-screen events of a rewarded ad loaded for a settings checkbox, reaching the
 * settings fragment through the load callback that created it. Showing and dismissal both clear
 * the fragment's stored ad, so a later request loads a fresh one. Showing and failing also close
 * the shared loading dialog.
 */
package com.elsano.one60.activities;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import utils.DialogUtils;

public class SettingsRewardCallback extends FullScreenContentCallback {
    public final SettingsRewardLoadCallback parent;

    public SettingsRewardCallback(SettingsRewardLoadCallback settingsRewardLoadCallback) {
        parent = settingsRewardLoadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("SettingsActivity", "Ad was shown.");
        parent.settingsFragment.rewardedAd = null;
        // DialogUtils.dialog is read here without a null check, so it must have been set before
        // the ad shows.
        DialogUtils.dialog.dismiss();
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        parent.settingsFragment.rewardedAd = null;
        Log.d("SettingsActivity", "Ad was dismissed.");
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("SettingsActivity", "Ad failed to show.");
        // A failed show drops the used ad, closes the loading dialog and reports it in a toast.
        parent.settingsFragment.rewardedAd = null;
        DialogUtils.dialog.dismiss();
        Toast.makeText(parent.settingsFragment.getActivity(), "Video failed to load. Try Again", Toast.LENGTH_SHORT).show();
    }
}
