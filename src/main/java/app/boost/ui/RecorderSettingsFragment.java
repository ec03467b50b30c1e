/*
 * Runs the screen-recorder settings screen, keeping each preference's summary in step with its
 * stored value. onCreatePreferences loads recorder_settings, looks up the preferences, registers
 * itself for changes and writes the first summaries; onSharedPreferenceChanged then refreshes the
 * summary of whichever key changed. The audio preference fields are shared with
 * disableUnavailableAudioSettings, which greys out the bitrate, channel and sample settings for
 * sources "0" and "1", and with requestAudioPermission, which asks for microphone access on source
 * "1". Both paths take the resolution and file name summaries from updateResolutionPreference and
 * buildFileName.
 */
package app.boost.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.nabinbhandari.android.permissions.Permissions;
import com.elsano.one60.R;
import com.elsano.one60.activities.SettingsActivity;

import handlers.AudioPermissionHandler;

public class RecorderSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences preferences;
    public SettingsActivity settingsActivity;
    public ListPreference resPreference, audioSourcePreference, audioSamplePreference, audioBitratePreference, audioChannelPreference;

    public RecorderSettingsFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

        PreferenceManager manager = getPreferenceManager();
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            addPreferencesFromResource(R.xml.recorder_settings);
            if (getActivity() != null && getActivity() instanceof SettingsActivity)
                settingsActivity = (SettingsActivity) getActivity();
            preferences = getPreferenceManager().getSharedPreferences();

            // Each key must exist in recorder_settings, since the lookups below use the results
            // without null checks.
            resPreference = findPreference("res_key");
            final ListPreference fpsPreference = findPreference("fps_key");
            final ListPreference bitratePreference = findPreference("bitrate_key");
            final ListPreference ffPreference  = findPreference("ff_key");
            final ListPreference orPreference  = findPreference("or_key");
            final EditTextPreference fpPreference = findPreference("fp_key");
            audioSourcePreference = findPreference("audio_source_key");
            audioBitratePreference = findPreference("audio_bitrate_key");
            audioChannelPreference = findPreference("audio_channel_key");
            audioSamplePreference = findPreference("audio_sample_key");

            // Registered here and again in onResume; registering the same listener twice keeps
            // one entry, since the store holds listeners in a map.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            //Update default summary
            orPreference.setSummary(orPreference.getEntry());
            updateResolutionPreference(resPreference);
            fpsPreference.setSummary(preferences.getString("fps_key", "30"));
            // The stored integer is divided by 1048576 (2^20); the default 7130317 gives 6.8,
            // shown as "6.8 Mbps".
            final float bitrate = Integer.parseInt(preferences.getString("bitrate_key", "7130317")) / 1048576.0f;
            bitratePreference.setSummary(bitrate + " Mbps");

            ffPreference.setSummary(buildFileName());

            fpPreference.setSummary(preferences.getString("fp_key", "recording"));

            // Must follow the audio lookups above, since it reads the source and greys out or
            // restores the other three audio settings.
            disableUnavailableAudioSettings();
            String audioSource = audioSourcePreference.getValue();
            // Only source "1" asks for microphone permission; "0" and "2" need nothing here.
            switch (audioSource){
                case "0":
                    break;
                case "1":
                    requestAudioPermission();
                    break;
                case "2":
                    break;
            }
            audioSourcePreference.setSummary(audioSourcePreference.getEntry());
        }
    }

    /**
     * Re-reads the activity because settingsActivity stays null if onCreatePreferences ran
     * detached; without a SettingsActivity no request is made.
     */
    public void requestAudioPermission(){
        if(getActivity() != null && getActivity() instanceof SettingsActivity)
            settingsActivity = (SettingsActivity) getActivity();
        if(settingsActivity != null)
            Permissions.check(settingsActivity, new String[]{"android.permission.RECORD_AUDIO"},
                    "Audio record permission to use mic while screen recording", null,
                    new AudioPermissionHandler(settingsActivity));
    }

    /**
     * Greys out bitrate, channel and sample rate for sources "0" and "1", and re-enables
     * them for other sources.
     */
    public final void disableUnavailableAudioSettings(){
        String audioSource = audioSourcePreference.getValue();
        if(audioSource.equals("0") || audioSource.equals("1")) {
            audioBitratePreference.setSummary(getString(R.string.preference_audio_settings_unavailable_summary));
            audioChannelPreference.setSummary(getString(R.string.preference_audio_settings_unavailable_summary));
            audioSamplePreference.setSummary(getString(R.string.preference_audio_settings_unavailable_summary));
            audioBitratePreference.setEnabled(false);
            audioChannelPreference.setEnabled(false);
            audioSamplePreference.setEnabled(false);
        } else {
            audioBitratePreference.setSummary(audioBitratePreference.getEntry());
            audioChannelPreference.setSummary(audioChannelPreference.getEntry());
            audioSamplePreference.setSummary(audioSamplePreference.getEntry());
            audioBitratePreference.setEnabled(true);
            audioChannelPreference.setEnabled(true);
            audioSamplePreference.setEnabled(true);
        }
    }
    /**
     * Uses real metrics, which include system bars, and needs an attached activity; a screen 1080
     * pixels wide gives "1080".
     */
    public final String getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm;
        wm = (WindowManager) getActivity().getSystemService("window");
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return String.valueOf(metrics.widthPixels);
    }
    public final void updateResolutionPreference(ListPreference preference){
        final String default_res = getScreenWidth();
        String res = preferences.getString("res_key", default_res);
        // A stored "WxH" value is replaced by the current screen width
        if(res.toLowerCase().contains("x")){
            res = getScreenWidth();
            // setValue writes res_key back to the store, which calls onSharedPreferenceChanged and
            // this method again while the listener is registered; the new value has no "x", so the
            // second pass only sets the summary, e.g. "1080P".
            preference.setValue(res);
        }
        preference.setSummary((res + "P"));
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
        // Keys not on this screen have no preference and are ignored.
        Preference preference = findPreference(key);
        if (preference == null) return;

        CharSequence summary;
        String pref = preference.getKey();
        assert pref != null;
        switch (pref) {
            // Returns early since updateResolutionPreference sets the summary itself.
            case "res_key":
                updateResolutionPreference((ListPreference) preference);
                return;
            case "fps_key":
                summary = this.preferences.getString("fps_key", "30");
                break;
            case "bitrate_key":
                // Above 12 Mbps, that is, a stored value over 12582912, a warning toast is shown
                // but the value is still kept.
                final float bitrate = Integer.parseInt(this.preferences.getString("bitrate_key", "7130317")) / 1048576.0f;
                if (bitrate > 12.0f) {
                    Toast.makeText(getActivity(), R.string.toast_message_bitrate_high_warning, Toast.LENGTH_SHORT).show();
                }
                summary = bitrate + " Mbps";
                break;
            case "ff_key":
                summary = buildFileName();
                break;
            case "fp_key":
                // The file prefix also feeds the file name summary, so both are refreshed.
                final EditTextPreference fpPreference = (EditTextPreference) preference;
                fpPreference.setSummary(fpPreference.getText());
                findPreference("ff_key").setSummary(buildFileName());
                return;
            case "or_key":
                summary = ((ListPreference) preference).getEntry();
                break;
            case "audio_source_key":
                String audioSource = audioSourcePreference.getValue();
                assert audioSource != null;
                switch (audioSource) {
                    case "0":
                        break;
                    case "1":
                        requestAudioPermission();
                        break;
                    case "2":
                        break;
                    // Any other value is reset to "0"; that write fires this listener again for
                    // the same key, which then takes the "0" branch.
                    default: audioSourcePreference.setValue("0");
                }
                disableUnavailableAudioSettings();
                // falls through to update the summary with the selected entry
            case "audio_bitrate_key":
            case "audio_channel_key":
            case "audio_sample_key":
                summary = ((ListPreference) preference).getEntry();
                break;
            // Keys not listed keep the summary they already have.
            default:
                return;
        }
        preference.setSummary(summary);
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This also drops the registration from onCreatePreferences, so changes made while paused
        // update no summaries, and onResume re-registers without refreshing them.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Builds a summary label rather than a real name: the prefix, an underscore, then the date
     * pattern itself, unformatted.
     */
    public String buildFileName(){
        String date_format = preferences.getString("ff_key", "yyyyMMdd_HHmmss");
        // Turns 12-hour "hh" into 24-hour "HH", so prefix "recording" with "yyyyMMdd_hhmmss" gives
        // "recording_yyyyMMdd_HHmmss".
        date_format = date_format.replace("hh", "HH");

        String file_prefix = preferences.getString("fp_key", "recording") + "_";
        return file_prefix + date_format;
    }
}
