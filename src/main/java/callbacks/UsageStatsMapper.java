package callbacks;

import android.app.usage.UsageStats;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import app.boost.ui.AppUsageFragment;
import io.reactivex.rxjava3.functions.Function;
import models.AppUsageInfo;

/**
 * Turns each app's usage stats into an AppUsageInfo with the app's label and icon, collected into
 * results; stats of apps that are not installed are skipped.
 */
public final class UsageStatsMapper implements Function<UsageStats, UsageStats> {
    public final AppUsageFragment fragment;
    public final List<AppUsageInfo> results;

    public UsageStatsMapper(AppUsageFragment fragment, List<AppUsageInfo> results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public UsageStats apply(UsageStats stats) {
        // requireContext throws if the fragment is detached.
        PackageManager pm = fragment.requireContext().getPackageManager();
        try {
            ApplicationInfo app = pm.getApplicationInfo(stats.getPackageName(), 0);
            results.add(new AppUsageInfo(stats, pm.getApplicationLabel(app).toString(), pm.getApplicationIcon(app)));
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed any more: nothing to show.
        }
        return stats;
    }
}
