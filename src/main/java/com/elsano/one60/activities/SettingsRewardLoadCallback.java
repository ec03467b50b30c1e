/*
 * Loads a rewarded ad for a settings checkbox and shows it as soon as it arrives. The loaded ad is
 * stored on the settings fragment and given a SettingsRewardCallback for its full-screen events.
 * It is then shown with a PreferenceRewardListener built from the checkbox and the value 1. A
 * failed load clears the stored ad, unchecks the box and closes the loading dialog.
 */
package com.elsano.one60.activities;

import android.util.Log;

import androidx.preference.CheckBoxPreference;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import listeners.PreferenceRewardListener;
import utils.DialogUtils;

public class SettingsRewardLoadCallback extends RewardedAdLoadCallback {
    public final SettingsActivity.SettingsFragment settingsFragment;
    public final CheckBoxPreference preference;


    public SettingsRewardLoadCallback(SettingsActivity.SettingsFragment settingsFragment, CheckBoxPreference preference) {
        this.settingsFragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        settingsFragment.rewardedAd = rewardedAd;
        // The callback is attached before show() so that the show, dismiss and failure events all
        // reach it.
        settingsFragment.rewardedAd.setFullScreenContentCallback(new SettingsRewardCallback(this));
        RewardedAd ad = settingsFragment.rewardedAd;

        if (ad != null) {
            ad.show(settingsFragment.requireActivity(), new PreferenceRewardListener(preference, 1));
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        settingsFragment.rewardedAd = null;
        // The box is unchecked because no ad, and so no reward, follows this failure.
        preference.setChecked(false);
        DialogUtils.dialog.dismiss();
    }
}
