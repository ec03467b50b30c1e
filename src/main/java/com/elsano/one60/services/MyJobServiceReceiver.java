/*
 * Schedules MyJobService as a periodic job when a received intent reports the battery as charging
 * or full. The status comes from the "status" extra and defaults to -1 when that extra is absent,
 * which matches neither state. Job id 0 is used each time, so every new schedule replaces the
 * earlier job with that id.
 */
package com.elsano.one60.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.elsano.one60.MyJobService;

public final class MyJobServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("status", -1);
        // 2 = charging, 5 = full
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        if (isCharging) {
            ComponentName componentName = new ComponentName(context, MyJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
            // 15000 ms is 15 seconds, and JobScheduler raises any period below its minimum up to
            // that minimum.
            builder.setPeriodic(15000L);
            context.getSystemService(JobScheduler.class).schedule(builder.build());
        }
    }
}
