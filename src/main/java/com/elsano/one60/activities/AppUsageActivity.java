/*
 * Checks usage access on every resume, not just once, so returning from the settings screen opened
 * by the grant button takes effect. The no-access notice is hidden when access is allowed and
 * shown otherwise. With access, an AppUsageFragment for the daily interval is added to the
 * container, once.
 */
package com.elsano.one60.activities;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elsano.one60.R;

import app.boost.ui.AppUsageFragment;
import base.BaseActivity;

/**
 * Today's app usage; without usage access it says so and offers the settings screen that grants it.
 */
public class AppUsageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.grant_access).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean granted = hasUsageAccess();
        findViewById(R.id.no_access).setVisibility(granted ? View.GONE : View.VISIBLE);
        // The container check stops each resume from replacing a fragment that is already there;
        // commitNow adds it before onResume returns.
        if (granted && getSupportFragmentManager().findFragmentById(R.id.usage_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.usage_container, new AppUsageFragment(UsageStatsManager.INTERVAL_DAILY))
                    .commitNow();
        }
    }

    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as access; any other mode, including the default one, is
        // treated as none.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
