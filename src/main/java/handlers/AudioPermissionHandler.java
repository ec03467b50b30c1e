/*
 * Reacts to the microphone permission result for SettingsActivity. Only a denial acts: it resets
 * the recorder page's audio source preference, and only when that page is the one in
 * settings_container.
 */
package handlers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elsano.one60.R;
import com.elsano.one60.activities.SettingsActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

import app.boost.ui.RecorderSettingsFragment;

/**
 * The microphone permission's answer: without it the audio source goes back to "0" (no audio).
 */
public final class AudioPermissionHandler extends PermissionHandler {
    public final SettingsActivity activity;

    public AudioPermissionHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * A grant leaves the chosen source as it is.
     */
    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Any other page, or no page, leaves the preference untouched.
        if (shown instanceof RecorderSettingsFragment) {
            ((RecorderSettingsFragment) shown).audioSourcePreference.setValue("0");
        }
    }
}
