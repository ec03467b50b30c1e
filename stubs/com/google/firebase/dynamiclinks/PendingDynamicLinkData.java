/* Stand-in for Firebase Dynamic Links (it needs Play services and Google's servers, none here): the pending link is the launch intent's own data. */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A pending dynamic link. */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
