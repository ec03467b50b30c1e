/*
 * Builds a list of the installed user apps that request at least one dangerous-level permission
 * and shows them with SecurityAppAdapter. Each app is checked by asking the PackageManager for its
 * requested permissions, then for each permission's protection level. The activity itself goes to
 * the adapter and handles long presses: it maps the pressed row back to the adapter's app list and
 * launches the system uninstall request.
 */
package com.elsano.one60.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;

import java.util.ArrayList;

import adapters.SecurityAppAdapter;
import base.BaseActivity;
import models.AppInfo;

/**
 * Lists the user apps that request a dangerous permission; a long press asks to uninstall one.
 */
public class SecurityActivity extends BaseActivity implements View.OnLongClickListener {
    public SecurityAppAdapter securityAdapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.security);
        ArrayList<AppInfo> risky = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // The scan runs inside onCreate, once per creation, and risky keeps the order of the
        // userApps result.
        for (AppInfo app : AppManagerActivity.userApps(pm)) {
            if (requestsDangerousPermission(pm, app.packageName)) {
                risky.add(app);
            }
        }
        list = findViewById(R.id.rv_iapps);
        list.setLayoutManager(new LinearLayoutManager(this));
        securityAdapter = new SecurityAppAdapter(this, risky);
        list.setAdapter(securityAdapter);
    }

    /**
     * Returns true at the first requested permission whose base protection level is dangerous.
     * Returns false when the package or its permission list is missing, or when no entry
     * qualifies.
     */
    static boolean requestsDangerousPermission(PackageManager pm, String packageName) {
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // GET_PERMISSIONS fills requestedPermissions, which stays null for an app that
            // requests none.
            if (info.requestedPermissions == null) {
                return false;
            }
            for (String permission : info.requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    // The mask keeps only the base level and drops extra flag bits, so a dangerous
                    // permission that also carries a flag still equals PROTECTION_DANGEROUS.
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A permission that no package defines guards nothing.
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package may have been removed since the list was read; it is then treated as not
            // risky.
            return false;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // getChildAdapterPosition maps the pressed row view back to its index in the adapter's
        // apps list.
        AppInfo app = securityAdapter.apps.get(list.getChildAdapterPosition(v));
        // ACTION_DELETE with a package: URI asks the system to uninstall that app. Returning true
        // consumes the long press.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
        return true;
    }
}
