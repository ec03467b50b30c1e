package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service: a foreground-service start from Android O on, a plain start before.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
