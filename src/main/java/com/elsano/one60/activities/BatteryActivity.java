/*
 * Reads one snapshot of ACTION_BATTERY_CHANGED by registering a null receiver. That call returns
 * the last sticky broadcast without listening for updates, so the values stay fixed while the
 * screen is open. Level, status, plug, health, temperature and voltage go into text views; the
 * three coded fields pass through statusText, plugText and healthText. The optimize button opens
 * BatteryOptimizeActivity when the app may write system settings, and otherwise opens the settings
 * page that grants that permission.
 */
package com.elsano.one60.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elsano.one60.R;

import base.BaseActivity;

/**
 * Shows the battery's state from the sticky battery broadcast, with a button that optimizes it.
 */
public class BatteryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A null result leaves every field as the layout has it.
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // The level is scaled to a percent with integer division: level 45 of scale 50 gives
            // 90, and a missing level with scale 100 shows -1%. Math.max guards against a zero
            // scale. The temperature extra is in tenths of a degree, so 312 shows as 31.2 °C.
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            ((TextView) findViewById(R.id.tv_battery_level)).setText(level * 100 / Math.max(scale, 1) + "%");
            ((TextView) findViewById(R.id.tv_battery_status)).setText(statusText(battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)));
            ((TextView) findViewById(R.id.tv_battery_plug)).setText(plugText(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
            ((TextView) findViewById(R.id.tv_battery_health)).setText(healthText(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)));
            ((TextView) findViewById(R.id.tv_battery_temperature)).setText(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " °C");
            ((TextView) findViewById(R.id.tv_battery_voltage)).setText(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
        }

        // Like the result screen's menu: optimizing needs the permission to write system settings.
        findViewById(R.id.optimize_button).setOnClickListener(v -> {
            Intent intent;
            // Permission is checked on each tap, so after granting it and coming back, the next
            // tap goes straight to the optimizer.
            if (Settings.System.canWrite(getApplicationContext())) {
                intent = new Intent(this, BatteryOptimizeActivity.class);
            } else {
                // The package: URI opens the write-settings page for this app alone.
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
        });
    }

    /**
     * Maps a BatteryManager status code to a label. Unlisted codes, including the -1 used when the
     * extra is absent, give "Unknown".
     */
    static String statusText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL: return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "Not charging";
            default: return "Unknown";
        }
    }

    /**
     * 0, the default when the extra is absent, and any unlisted plug code read as "Unplugged".
     */
    static String plugText(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB: return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: return "Wireless";
            default: return "Unplugged";
        }
    }

    /**
     * Unlisted health codes, including the -1 default, give "Unknown".
     */
    static String healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD: return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_COLD: return "Cold";
            default: return "Unknown";
        }
    }
}
