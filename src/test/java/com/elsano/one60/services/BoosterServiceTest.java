/*
 * Checks that BoosterNotificationService goes foreground with a notification on the default
 * channel. It must schedule MyJobService only when a battery broadcast reports charging or full,
 * and stop reacting once the service is destroyed. It also checks that the job itself posts the
 * charging-titled notification under MyJobService.NOTIFICATION_ID.
 */
package com.elsano.one60.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.BatteryManager;

import com.elsano.one60.MyJobService;
import com.elsano.one60.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BoosterServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the status extra is set. Idling delivers the broadcast, because Robolectric dispatches
     * it through the paused main looper.
     */
    private void battery(int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceNotifiesOnTheChannelAndSchedulesTheJobOnlyWhileCharging() {
        // A start command with flags 0 and start id 1. The foreground notification read next
        // exists only if onStartCommand put the service in the foreground.
        ServiceController<BoosterNotificationService> controller = Robolectric.buildService(BoosterNotificationService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);

        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        // BATTERY_STATUS_FULL is expected to count as charging and schedules the job, while
        // DISCHARGING schedules nothing.
        battery(BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(MyJobService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());

        // Clearing the pending jobs before destroy means the final empty check passes only if no
        // new job is scheduled after the service is gone.
        scheduler.cancelAll();
        controller.destroy();
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void theJobPostsItsBoostNotification() {
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // The job is started with null parameters, so posting its notification must not depend on
        // them.
        service.onStartJob(null);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(MyJobService.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.charging_title), shadowOf(posted).getContentTitle());
    }
}
