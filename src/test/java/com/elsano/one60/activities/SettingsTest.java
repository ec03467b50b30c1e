/*
 * Exercises the settings screen under Robolectric: whether the ad-free checkbox gets ticked by a
 * rewarded ad, the recorder sub-screen's summaries and value resets, and how the audio source
 * depends on the microphone permission. The helpers tickAdFree and recorder each build a fresh
 * SettingsActivity and keep it in the activity field, which the tests then use to reach the
 * fragments. AdNetwork.fill and AdNetwork.grantReward are static switches that tests flip to
 * choose the ad outcome. Work posted to the main looper, such as ad results and fragment
 * transactions, runs only when idle is called.
 */
package com.elsano.one60.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.boost.ui.RecorderSettingsFragment;
import utils.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;

    /**
     * Runs after every test so that a test which turned on fill or reward cannot change how the
     * next test's ad load ends.
     */
    @After
    public void noFill() {
        AdNetwork.fill = false;
        AdNetwork.grantReward = false;
    }

    /**
     * Robolectric's main looper holds posted callbacks until it is idled, so ad callbacks and
     * fragment transactions triggered by a click have not run before this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The loading dialog must already be showing right after the click, before any ad answer.
     * Idling then lets the ad result arrive, and the caller checks whether the box ended up
     * ticked.
     */
    private CheckBoxPreference tickAdFree() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        CheckBoxPreference adFree = settings.findPreference("adfree");
        adFree.performClick();
        assertTrue(DialogUtils.dialog.isShowing());
        idle();
        return adFree;
    }

    /**
     * Idling lets the fragment transaction started by the click commit. After that,
     * settings_container holds a RecorderSettingsFragment, and the cast fails if anything else is
     * there.
     */
    private RecorderSettingsFragment recorder() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        settings.findPreference("recorder_settings").performClick();
        idle();
        return (RecorderSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void adFreeIsTickedOnlyByAGrantedReward() {
        // There are three rounds. With no fill, the box stays unticked and the dialog is gone.
        // With fill but no reward, it stays unticked. With fill and a granted reward, it is ticked
        // and the dialog is closed.
        CheckBoxPreference adFree = tickAdFree();
        assertFalse(adFree.isChecked());
        assertFalse(DialogUtils.dialog.isShowing());

        AdNetwork.fill = true;
        adFree = tickAdFree();
        assertFalse(adFree.isChecked());

        AdNetwork.grantReward = true;
        adFree = tickAdFree();
        assertTrue(adFree.isChecked());
        assertFalse(DialogUtils.dialog.isShowing());

        // Calls the show-failure callback directly while a loading dialog is up and an ad object
        // is set. The callback must both dismiss the dialog and drop the ad reference.
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        DialogUtils.showLoading(activity);
        settings.rewardedAd = new RewardedAd();
        new SettingsRewardCallback(new SettingsRewardLoadCallback(settings, adFree)).onAdFailedToShowFullScreenContent(new AdError(0, "Show failed"));
        assertFalse(DialogUtils.dialog.isShowing());
        assertNull(settings.rewardedAd);
    }

    @Test
    public void recorderSummariesFollowTheirValues() {
        // commit writes synchronously, so the stored resolution is in place before the activity
        // reads it. The test expects "1920x1080" to be replaced by the display width: the summary
        // becomes width plus "P", and the value becomes the width alone.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("res_key", "1920x1080").commit();
        RecorderSettingsFragment recorder = recorder();
        String width = String.valueOf(app.getResources().getDisplayMetrics().widthPixels);
        assertEquals(width + "P", recorder.resPreference.getSummary().toString());
        assertEquals(width, recorder.resPreference.getValue());

        // Values are bits per second, shown in Mbps by dividing by 1048576: 3145728 gives 3.0 and
        // 16777216 gives 16.0. At 3.0 no toast has appeared yet, while 16.0 raises the
        // high-bitrate warning.
        ListPreference bitrate = recorder.findPreference("bitrate_key");
        bitrate.setValue("3145728");
        assertEquals("3.0 Mbps", bitrate.getSummary().toString());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        bitrate.setValue("16777216");
        assertEquals("16.0 Mbps", bitrate.getSummary().toString());
        assertEquals(app.getString(R.string.toast_message_bitrate_high_warning), ShadowToast.getTextOfLatestToast());

        ((EditTextPreference) recorder.findPreference("fp_key")).setText("match");
        // After the prefix is set to "match", the file-format summary is expected to read that
        // prefix followed by "_yyyyMMdd_HHmmss".
        assertEquals("match_yyyyMMdd_HHmmss", recorder.findPreference("ff_key").getSummary().toString());
    }

    @Test
    public void audioSourcesAskForTheMicResetUnknownOnesAndToggleAudioSettings() {
        RecorderSettingsFragment recorder = recorder();
        // With a fresh default source, the audio bitrate and sample-rate settings start disabled.
        assertFalse(recorder.audioBitratePreference.isEnabled());
        assertFalse(recorder.audioSamplePreference.isEnabled());

        // "7" is not a source the screen keeps, so it falls back to "0".
        recorder.audioSourcePreference.setValue("7");
        assertEquals("0", recorder.audioSourcePreference.getValue());

        // Without RECORD_AUDIO, choosing "1" opens PermissionsActivity, and the channel setting
        // stays disabled. Denying with request code 1 then sets the source back to "0".
        recorder.audioSourcePreference.setValue("1");
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        assertFalse(recorder.audioChannelPreference.isEnabled());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        permissions.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("0", recorder.audioSourcePreference.getValue());

        // Old started intents are cleared so that the null check below sees only what this
        // selection starts. Once the permission is granted, "1" is kept and no permission screen
        // opens.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.audioSourcePreference.setValue("1");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("1", recorder.audioSourcePreference.getValue());

        // Source "2" enables the audio bitrate and channel settings, and the sample-rate summary
        // mirrors its selected entry.
        recorder.audioSourcePreference.setValue("2");
        assertTrue(recorder.audioBitratePreference.isEnabled());
        assertTrue(recorder.audioChannelPreference.isEnabled());
        assertEquals(recorder.audioSamplePreference.getEntry(), recorder.audioSamplePreference.getSummary());
    }
}
