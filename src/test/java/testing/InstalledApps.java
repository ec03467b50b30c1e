/*
 * Registers a package with Robolectric's package manager. The package has the given name,
 * application flags, non-localized label and requested permissions, so code under test that
 * queries installed apps finds it. A call with no permissions stores an empty array, not null.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/** Installs packages into Robolectric's package manager for the tests. */
public final class InstalledApps {
    private InstalledApps() {
    }

    public static void install(String packageName, int flags, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
