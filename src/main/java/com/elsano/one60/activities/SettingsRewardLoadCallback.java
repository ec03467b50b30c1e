package com.elsano.one60.activities;

import android.util.Log;

import androidx.preference.CheckBoxPreference;

import p5.k_2;

import listeners.PreferenceRewardListener;
import utils.DialogUtils;

/**
 * Loads a rewarded ad for one checkbox preference and shows it as soon as it arrives.
 */
public class SettingsRewardLoadCallback extends d6.c_2 {
    public final SettingsActivity.SettingsFragment settingsTask;
    public final CheckBoxPreference preference;


    public SettingsRewardLoadCallback(SettingsActivity.SettingsFragment settingsTask, CheckBoxPreference preference) {
        this.settingsTask = settingsTask;
        this.preference = preference;
    }

    @Override
    public void b(Object rewardedAd) {
        settingsTask.rewardedAd = (d6.b_2) rewardedAd;
        // The show callback is attached before showing so shown and dismissed events are not
        // missed.
        settingsTask.rewardedAd.a(new SettingsRewardCallback(this));
        d6.b_2 ad = settingsTask.rewardedAd;

        if (ad != null) {
            d6.b_2 finalAd = ad;
            // The reward listener receives the preference to update once the reward is earned.
            finalAd.b(settingsTask.requireActivity(), new PreferenceRewardListener(preference, 1));
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }
    @Override
    public void a(k_2 error) {
        settingsTask.rewardedAd = null;
        // On load failure the checkbox is unchecked and the loading dialog closed, so the option
        // stays off.
        preference.setChecked(false);
        DialogUtils.dialog.dismiss();
    }
}
