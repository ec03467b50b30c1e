/*
 * Robolectric tests for the installed-apps manager and the security screen. InstalledApps.install
 * registers packages with the fake package manager; the tests then build the activity, read its
 * adapter's apps list and drive clicks on the rows. layout idles the looper and then measures and
 * lays out a view, so RecyclerView rows reflect the adapter's latest state. Started activities are
 * read back from the shadows to check the uninstall and app-details intents.
 */
package com.elsano.one60.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.AppInfo;
import testing.InstalledApps;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Maps apps to package names in adapter order, so assertions compare plain strings.
     */
    private static List<String> packages(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) names.add(info.packageName);
        return names;
    }

    /**
     * Idling first lets pending adapter updates run before measuring; the layout pass then rebinds
     * rows, so getChildAt(i) matches adapter position i.
     */
    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
    }

    @Test
    public void longPressCheckTwoAndUninstallThem() {
        InstalledApps.install("com.example.alpha", 0, "com.example.alpha");
        InstalledApps.install("com.example.beta", 0, "com.example.beta");
        InstalledApps.install("com.example.gamma", 0, "com.example.gamma");
        // FLAG_SYSTEM marks this package as a system app, which the list is expected to leave out.
        InstalledApps.install("org.system.phone", ApplicationInfo.FLAG_SYSTEM, "org.system.phone");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_iapps);
        List<String> shown = packages(activity.adapter.apps);
        assertEquals(false, shown.contains("org.system.phone"));
        // Row positions are taken from the adapter, so the test does not depend on how the list is
        // sorted.
        int alpha = shown.indexOf("com.example.alpha");
        int gamma = shown.indexOf("com.example.gamma");

        // A long press starts selection mode; the following layout rebinds the rows so their
        // checkboxes become visible.
        list.getChildAt(alpha).findViewById(R.id.cardview_id).performLongClick();
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(alpha).findViewById(R.id.checkBox).getVisibility());
        list.getChildAt(alpha).findViewById(R.id.checkBox).performClick();
        list.getChildAt(gamma).findViewById(R.id.checkBox).performClick();
        // Triggers the uninstall menu action as if the user had tapped it.
        shadowOf(activity).clickMenuItem(R.id.action_uninstall);

        ShadowApplication shadowApp = shadowOf(app);
        List<String> deleted = new ArrayList<>();
        // Drains every started activity until the shadow returns null; each one must be a delete
        // request.
        for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            // Delete intents carry a package: URI, so the scheme-specific part is the package
            // name.
            deleted.add(intent.getData().getSchemeSpecificPart());
        }
        // Sorted because the order in which the uninstalls are started is not part of the
        // contract.
        Collections.sort(deleted);
        assertEquals(List.of("com.example.alpha", "com.example.gamma"), deleted);
        assertEquals(false, packages(activity.adapter.apps).contains("com.example.alpha"));
        assertEquals(true, packages(activity.adapter.apps).contains("com.example.beta"));
        // Selection mode is expected to end once the uninstall has been started.
        assertEquals(false, activity.selectionMode);

        // Lays the list out again after the removals so child 0 is the current first app.
        layout(list);
        list.getChildAt(0).performClick();
        Intent details = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(activity.adapter.apps.get(0).packageName, details.getData().getSchemeSpecificPart());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void securityListsOnlyAppsWithADangerousPermission() {
        // CAMERA is registered as dangerous and INTERNET as normal; spy requests both, calm only
        // INTERNET, so only spy should be listed.
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        PermissionInfo internet = new PermissionInfo();
        internet.name = "android.permission.INTERNET";
        internet.protectionLevel = PermissionInfo.PROTECTION_NORMAL;
        shadowOf(app.getPackageManager()).addPermissionInfo(internet);
        InstalledApps.install("com.example.spy", 0, "com.example.spy", "android.permission.INTERNET", "android.permission.CAMERA");
        InstalledApps.install("com.example.calm", 0, "com.example.calm", "android.permission.INTERNET");

        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        assertEquals(List.of("com.example.spy"), packages(activity.securityAdapter.apps));
        View row = ((RecyclerView) activity.findViewById(R.id.rv_iapps)).getChildAt(0);
        assertEquals("com.example.spy", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        // On this screen a long press starts the uninstall directly, with package:<name> as its
        // data.
        row.performLongClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.spy", uninstall.getDataString());
    }
}
