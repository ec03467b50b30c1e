package com.elsano.one60.activities;

import android.app.Activity;

/**
 * Knows the screen in front; handleBack() leaves it.
 */
public final class Utils {
    /**
     * Static and settable from anywhere. While it is null, handleBack() does nothing.
     */
    public static Activity current;

    private Utils() {
    }

    public static void handleBack() {
        if (current != null) {
            current.finish();
        }
    }
}
