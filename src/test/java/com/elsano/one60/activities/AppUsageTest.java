/*
 * Robolectric tests for the app usage screen. usageAccess sets this app's usage-stats app op, and
 * used adds a daily usage record for a package, optionally installing it first. The granted test
 * swaps RxJava's io scheduler for trampoline, so the loading work runs on the calling thread; the
 * activity's list and total are then read after idling the looper. The denied test checks the
 * access prompt and the settings intent it starts.
 */
package com.elsano.one60.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import testing.InstalledApps;

@RunWith(RobolectricTestRunner.class)
public class AppUsageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetRx() {
        // RxJava plugin hooks are static, so they are reset to keep the trampoline from leaking
        // into other tests.
        RxJavaPlugins.reset();
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * installed = false gives usage data for a package the package manager does not know. The
     * record spans the last second before now, with foreground time of minutes × 60000 ms.
     */
    private void used(String packageName, long minutes, boolean installed) {
        if (installed) {
            InstalledApps.install(packageName, 0, packageName);
        }
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(now - 1000).setLastTimeStamp(now - 500)
                        .setTotalTimeInForeground(minutes * 60000).build());
    }

    @Test
    public void listsTheUsedInstalledAppsMostUsedFirstWithTheTotal() {
        // Trampoline runs io-scheduled work synchronously on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Expected rows: video (95 min, "1 hr 35 min") then chat (25 min). idle has zero time and
        // gone is not installed, so neither is listed, yet the total of "2 hr 40 min" is 95 + 25 +
        // 40 = 160 min, so it counts gone's time.
        used("com.example.chat", 25, true);
        used("com.example.idle", 0, true);
        used("com.example.video", 95, true);
        used("com.example.gone", 40, false);

        ActivityController<AppUsageActivity> controller = Robolectric.buildActivity(AppUsageActivity.class).setup();
        AppUsageActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.no_access).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_most_used_apps);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1 hr 35 min", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_size)).getText().toString());
        assertEquals("25 min", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_size)).getText().toString());
        assertEquals("2 hr 40 min", ((TextView) activity.findViewById(R.id.tv_used_time)).getText().toString());

        // Rebuilding the activity must load the same two rows again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.rv_most_used_apps)).getAdapter().getItemCount());
    }

    @Test
    public void withoutUsageAccessItOffersTheSettingsScreen() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_access).getVisibility());
        // Without access, no fragment is placed in the usage container.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.usage_container));
        activity.findViewById(R.id.grant_access).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
