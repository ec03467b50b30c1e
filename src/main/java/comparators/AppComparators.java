package comparators;

import java.util.Comparator;

import models.AppInfo;

/**
 * Orders of app lists.
 */
public final class AppComparators {
    /** By name, ignoring case. */
    public static final Comparator<AppInfo> INSTALLED_APPS = (a, b) -> a.name.compareToIgnoreCase(b.name);

    /**
     * No instances. INSTALLED_APPS throws on a null name on either side, so every AppInfo sorted
     * with it needs a name.
     */
    private AppComparators() {
    }
}
