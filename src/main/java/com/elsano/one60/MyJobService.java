/*
 * Posts one notification on the default channel, with title and text from string resources;
 * tapping it opens SplashActivity and dismisses it. The job is then finished at once, without
 * asking for a reschedule.
 */
package com.elsano.one60;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.elsano.one60.activities.SplashActivity;

/**
 * Runs while the phone charges: it suggests a boost in a notification and ends the job.
 */
public class MyJobService extends JobService {
    /**
     * The id is fixed, so a later run replaces the earlier notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 2;

    @Override
    public boolean onStartJob(JobParameters params) {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.charging_title))
                .setContentText(getString(R.string.charging_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        // All the work is done synchronously, so the job is finished here without a reschedule,
        // and returning false reports that nothing keeps running.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not retried if the system stops it.
        return false;
    }
}
