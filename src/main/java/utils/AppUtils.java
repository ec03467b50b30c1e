package utils;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isPackageInstalled(PackageManager pm, String packageName) {
        // Null counts as not installed, without querying the package manager.
        if (packageName == null) {
            return false;
        }
        try {
            // Flags 0, because only existence matters; a missing package throws
            // NameNotFoundException.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system Settings screen. */
    public static void launchQuickAction(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /** The total foreground time of the stats, in hours and minutes. */
    public static String formatUsageTime(List<UsageStats> stats) {
        // An empty list gives 0, shown as "0 min".
        long total = 0;
        for (UsageStats usage : stats) {
            total += usage.getTotalTimeInForeground();
        }
        return formatMillis(total);
    }

    /** A duration as "1 hr 5 min", or "5 min" under an hour. */
    public static String formatMillis(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // Leftover minutes after whole hours; 3,900,000 ms gives 1 hr and 65 - 60 = 5 min. Seconds
        // are dropped, so 59,999 ms gives "0 min".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - hours * 60;
        return hours == 0 ? minutes + " min" : hours + " hr " + minutes + " min";
    }
}
