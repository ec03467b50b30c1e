/*
 * Builds the list once in onCreate from userApps and hands it to AppManagerAdapter. selectionMode
 * is state shared with the menu. A long press sets it, rebinds the rows and rebuilds the options
 * menu so that Uninstall appears. Choosing Uninstall collects the apps whose checkedStates entry
 * is true, leaves selection mode, clears the checks, passes the apps to adapter.uninstallApps and
 * hides the action again.
 */
package com.elsano.one60.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.io.File;
import java.util.ArrayList;

import adapters.AppManagerAdapter;
import base.BaseActivity;
import models.AppInfo;

/**
 * Lists the user apps with their apk size; a long press starts selection mode, and "Uninstall"
 * asks to uninstall the checked apps.
 */
public class AppManagerActivity extends BaseActivity implements View.OnLongClickListener {
    public boolean selectionMode;
    public AppManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView list = findViewById(R.id.rv_iapps);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppManagerAdapter(this, userApps(getPackageManager()));
        list.setAdapter(adapter);
    }

    /** The installed apps that are not system apps. */
    public static ArrayList<AppInfo> userApps(PackageManager pm) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // Only apps without the FLAG_SYSTEM bit are kept.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // The size is the length of the apk at sourceDir. File.length gives 0 for a
                // missing file, and a null path also counts as 0.
                long size = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
                apps.add(new AppInfo(pm.getApplicationIcon(app), pm.getApplicationLabel(app).toString(), app.packageName, size));
            }
        }
        return apps;
    }

    @Override
    public boolean onLongClick(View v) {
        selectionMode = true;
        // All rows are rebound so they reflect the new mode.
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added on every menu build, and only its visibility follows selectionMode, so
        // invalidateOptionsMenu is what shows or hides it.
        MenuItem uninstall = menu.add(0, R.id.action_uninstall, 0, R.string.uninstall).setVisible(selectionMode);
        uninstall.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_uninstall) {
            return super.onOptionsItemSelected(item);
        }
        ArrayList<AppInfo> checked = new ArrayList<>();
        for (int i = 0; i < adapter.apps.size(); i++) {
            // Checks are matched to apps by position, so the list must not change between checking
            // and uninstalling.
            if (adapter.checkedStates.get(i)) {
                checked.add(adapter.apps.get(i));
            }
        }
        selectionMode = false;
        // The checks are cleared before uninstallApps runs, because the chosen apps are already
        // held in checked.
        adapter.checkedStates.clear();
        adapter.uninstallApps(checked);
        invalidateOptionsMenu();
        return true;
    }
}
