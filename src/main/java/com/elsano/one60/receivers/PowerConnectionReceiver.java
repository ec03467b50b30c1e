/*
 * A broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.elsano.one60.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PowerConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
