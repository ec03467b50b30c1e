package models;

import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

/**
 * An installed app's usage: its stats, label and icon.
 */
public class AppUsageInfo {
    /**
     * label and icon are kept beside the stats, since UsageStats carries only the package name.
     */
    public UsageStats usageStats;
    public String label;
    public Drawable icon;

    public AppUsageInfo(UsageStats usageStats, String label, Drawable icon) {
        this.usageStats = usageStats;
        this.label = label;
        this.icon = icon;
    }
}
