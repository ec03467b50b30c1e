/*
 * Robolectric tests for the boost flow, its result screen and the battery screens. AsyncTask work
 * runs inline, and the static AdNetwork.fill flag, set to true only by the interstitial test, is
 * reset after each test. allowWriteSettings sets this app's write-settings app op, which decides
 * whether the battery menu entry opens BatteryOptimizeActivity or the system permission screen.
 * Results are checked through the started intents, view visibility, shared preferences and system
 * settings values.
 */
package com.elsano.one60.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testing.InstalledApps;

@RunWith(RobolectricTestRunner.class)
public class BoostAndBatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Runs each AsyncTask's background step on the calling thread when it is executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void noFill() {
        // fill is static, so it is set back to false after every test.
        AdNetwork.fill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void allowWriteSettings(boolean allowed) {
        // Denial uses MODE_ERRORED; the test expects that mode to send the user to the permission
        // screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void boostWithoutAnAdKillsOnlyUserAppsAndShowsTheResult() {
        InstalledApps.install("com.example.game", 0, "Game");
        InstalledApps.install("org.system.dialer", ApplicationInfo.FLAG_SYSTEM, "Dialer");
        BoosterOptimizeActivity activity = Robolectric.buildActivity(BoosterOptimizeActivity.class).setup().get();
        idle();
        // The shadow records the last package passed to killBackgroundProcesses; with only the
        // game and a system dialer installed, the game is expected.
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostBoostingActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Device Boosted!", result.getStringExtra("head"));
        // The boost screen is expected to finish once the result screen is started.
        assertTrue(activity.isFinishing());

        PostBoostingActivity screen = Robolectric.buildActivity(PostBoostingActivity.class, result).setup().get();
        idle();
        assertEquals("Device Boosted!", ((TextView) screen.findViewById(R.id.tv_task_success_heading)).getText().toString());
        // With no ad fill the ad placeholder stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    @Test
    public void aDeliveredInterstitialIsShownAndItsDismissalOpensTheResult() {
        AdNetwork.fill = true;
        BoosterOptimizeActivity activity = Robolectric.buildActivity(BoosterOptimizeActivity.class).setup().get();
        idle();
        // After idling, the field is expected to be null and the result screen already started.
        assertEquals(null, activity.interstitialAd);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("Device Boosted!", result.getStringExtra("head"));
    }

    @Test
    public void resultMenuOpensTheAppManagerAndBatteryOptimizeByWritePermission() {
        PostBoostingActivity screen = Robolectric.buildActivity(PostBoostingActivity.class, new Intent().putExtra("head", "Device Boosted!")).setup().get();
        RecyclerView menu = screen.findViewById(R.id.optimize_menu_rv);
        // Row 0 opens the app manager; row 1 depends on the write-settings op, checked both ways
        // below.
        menu.getChildAt(0).performClick();
        assertEquals(AppManagerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        allowWriteSettings(true);
        menu.getChildAt(1).performClick();
        assertEquals(BatteryOptimizeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        allowWriteSettings(false);
        menu.getChildAt(1).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void ratingAndRateUsStoreTheFlagAndHideTheCard() {
        // Five stars is expected to open the store listing and two stars not to; both store the
        // flag and hide the card.
        for (float stars : new float[]{5, 2}) {
            // Preferences are cleared on each pass so the rating card starts visible.
            app.getSharedPreferences("rateOne60", Context.MODE_PRIVATE).edit().clear().commit();
            PostBoostingActivity screen = Robolectric.buildActivity(PostBoostingActivity.class).setup().get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.card_boost_info).getVisibility());
            ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(stars);
            Intent store = shadowOf(screen).getNextStartedActivity();
            // store may be null for two stars; for five its data must end with id=<this package>.
            assertEquals(stars == 5, store != null && store.getDataString().endsWith("id=" + app.getPackageName()));
            assertFalse(app.getSharedPreferences("rateOne60", Context.MODE_PRIVATE).getBoolean("is_first_time", true));
            assertEquals(View.GONE, screen.findViewById(R.id.card_boost_info).getVisibility());
        }

        app.getSharedPreferences("rateOne60", Context.MODE_PRIVATE).edit().clear().commit();
        PostBoostingActivity screen = Robolectric.buildActivity(PostBoostingActivity.class).setup().get();
        screen.findViewById(R.id.btn_rate_us).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(app.getSharedPreferences("rateOne60", Context.MODE_PRIVATE).getBoolean("is_first_time", true));
        assertEquals(View.GONE, screen.findViewById(R.id.card_boost_info).getVisibility());
        // A fresh screen built after the flag was stored starts with the card hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(PostBoostingActivity.class).setup().get().findViewById(R.id.card_boost_info).getVisibility());
    }

    @Test
    public void batteryScreenShowsTheBroadcastAndOptimizeLowersBrightnessAndTimeout() throws Exception {
        // A sticky broadcast that the battery screen is expected to read: level 42 of scale 100
        // shows 42%, and temperature 315 in tenths of a degree shows 31.5 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals("42%", ((TextView) battery.findViewById(R.id.tv_battery_level)).getText().toString());
        assertEquals("Charging", ((TextView) battery.findViewById(R.id.tv_battery_status)).getText().toString());
        assertEquals("31.5 °C", ((TextView) battery.findViewById(R.id.tv_battery_temperature)).getText().toString());
        assertEquals("4100 mV", ((TextView) battery.findViewById(R.id.tv_battery_voltage)).getText().toString());
        allowWriteSettings(true);
        battery.findViewById(R.id.optimize_button).performClick();
        assertEquals(BatteryOptimizeActivity.class.getName(), shadowOf(battery).getNextStartedActivity().getComponent().getClassName());

        // High starting values show that the optimize screen writes its own lower constants.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        BatteryOptimizeActivity activity = Robolectric.buildActivity(BatteryOptimizeActivity.class).setup().get();
        idle();
        assertEquals(BatteryOptimizeActivity.LOW_BRIGHTNESS, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(BatteryOptimizeActivity.SHORT_TIMEOUT, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("Battery Optimized!", shadowOf(activity).getNextStartedActivity().getStringExtra("head"));
    }
}
