/*
 * Hosts the preference screen in settings_container, adding it only on a fresh start. Ticking the
 * ad-free box shows a loading dialog, starts loading a rewarded ad and hands the box to
 * SettingsRewardLoadCallback, while the change itself is rejected. The recorder settings page
 * replaces the main page in the same container, with a back-stack entry.
 */
package com.elsano.one60.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.boost.ui.RecorderSettingsFragment;
import base.BaseActivity;
import utils.DialogUtils;

/**
 * The app's settings; the recorder settings open on their own page.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment it already had, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow applies the transaction at once, so the fragment is in place when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commitNow();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public RewardedAd rewardedAd;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings, rootKey);
            CheckBoxPreference adFree = findPreference("adfree");
            // Going ad free is ticked only by a rewarded ad's reward; unticking needs nothing.
            adFree.setOnPreferenceChangeListener((preference, value) -> {
                if (!(Boolean) value) {
                    return true;
                }
                DialogUtils.showLoading(requireActivity());
                RewardedAd.load(requireContext(), "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new SettingsRewardLoadCallback(this, adFree));
                // Returning false leaves the box unticked for now. The stored value changes only
                // when something later sets it directly.
                return false;
            });
            findPreference("recorder_settings").setOnPreferenceClickListener(preference -> {
                // Because this uses the same container and a back-stack entry, Back returns to the
                // main settings page. AudioPermissionHandler finds this page by looking in that
                // container.
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.settings_container, new RecorderSettingsFragment())
                        .addToBackStack(null)
                        .commit();
                return true;
            });
        }
    }
}
