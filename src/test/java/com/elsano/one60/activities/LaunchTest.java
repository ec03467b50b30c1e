/*
 * Robolectric tests for the launch path: splash, onboarding, the booster service toggle and
 * up/back navigation. seenOnboarding stores is_first_time = false in the permitstorage
 * preferences, which the tests expect to send the splash straight to home instead of to the
 * get-started screen. Started activities and services are read from the shadows, and the looper is
 * idled where the home launch is expected only after pending work runs.
 */
package com.elsano.one60.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.elsano.one60.R;
import com.elsano.one60.services.BoosterNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void seenOnboarding() {
        app.getSharedPreferences("permitstorage", Context.MODE_PRIVATE).edit().putBoolean("is_first_time", false).commit();
    }

    @Test
    public void firstLaunchOpensGetStartedAndFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is stored yet, so this counts as the first launch.
        assertEquals(GetStartedActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void getStartedStoresTheFlagAndOpensHome() {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        activity.findViewById(R.id.get_started).performClick();
        assertFalse(app.getSharedPreferences("permitstorage", Context.MODE_PRIVATE).getBoolean("is_first_time", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchesReachHomeThroughThePendingLink() {
        seenOnboarding();
        SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home launch is read only after idling the looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(plain).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getData());
        assertTrue(plain.isFinishing());

        // The VIEW link's data must be passed on to the home intent; the plain launch carries
        // none.
        Uri link = Uri.parse("https://example.com/boost");
        SplashActivity linked = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, shadowOf(linked).getNextStartedActivity().getData());
    }

    @Test
    public void theNotificationPreferenceStartsOrStopsTheBoosterService() {
        seenOnboarding();
        // No notification preference is stored, and the service is expected to start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(BoosterNotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the preference false, no start is expected and a stop request is made instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(BoosterNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void upAndBackLeaveTheScreenInFront() {
        ActivityController<GetStartedActivity> controller = Robolectric.buildActivity(GetStartedActivity.class).setup();
        // Up returns true and finishes the screen.
        assertTrue(controller.get().onSupportNavigateUp());
        assertTrue(controller.get().isFinishing());

        seenOnboarding();
        // The splash is built step by step through create, start and resume, and back must finish
        // it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
