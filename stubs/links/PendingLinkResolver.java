/* Stand-in for Firebase Dynamic Links (it needs Play services and Google's servers, none here): the pending link is the launch intent's own data. */
package links;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PendingLinkResolver {
    private static final PendingLinkResolver INSTANCE = new PendingLinkResolver();

    public static PendingLinkResolver getInstance() {
        return INSTANCE;
    }

    /** A finished task holding the intent's data Uri, or null when it has none. */
    public Task<Uri> getPendingLink(Intent intent) {
        return Tasks.forResult(intent == null ? null : intent.getData());
    }
}
