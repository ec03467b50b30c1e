/*
 * A started service that runs in the foreground with an ongoing notification; tapping the
 * notification opens SplashActivity. A battery-change receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives as long as the service. Binding returns no interface.
 */
package com.elsano.one60.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.elsano.one60.R;
import com.elsano.one60.activities.SplashActivity;

/**
 * Keeps an ongoing notification on the booster channel and listens for battery changes while it
 * runs.
 */
public class BoosterNotificationService extends Service {
    public static final int NOTIFICATION_ID = 1;

    public MyJobServiceReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MyJobServiceReceiver();
        // ACTION_BATTERY_CHANGED reaches only receivers registered in code, not ones declared in
        // the manifest.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recent Android versions require a PendingIntent to state its mutability; immutable fits
        // a fixed launch intent.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.booster_running))
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        // Every start command posts under the same id, so repeated starts replace the notification
        // instead of adding more.
        startForeground(NOTIFICATION_ID, notification);
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read here, so a null one on restart changes nothing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
