/*
 * Builds a BrowserActivity.BrowserClient from outside the activity.
 */
package com.elsano.one60.activities;

public class BrowserCallbackHelper extends BrowserActivity.BrowserClient {
    public BrowserCallbackHelper(BrowserActivity activity) {
        // activity.super() binds the given activity as the inner class's enclosing instance.
        activity.super();
    }
}
