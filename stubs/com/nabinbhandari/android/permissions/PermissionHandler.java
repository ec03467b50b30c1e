/* Stand-in for the nabinbhandari Android permissions library (not served): asks the runtime permissions for real and answers the handler. */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Hears whether the asked permissions were granted. */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
