/* Stand-in for the nabinbhandari Android permissions library (not served): asks the runtime permissions for real and answers the handler. */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class Permissions {
    private Permissions() {
    }

    /** Calls onGranted when every permission is held, else asks for them and answers the handler. */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        // The rationale and options go unused here, while the library can show the rationale
        // before asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsActivity.handler = handler;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        handler.onGranted();
    }

    /** Request options. */
    public static class Options {
    }
}
