package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.elsano.one60.activities.SplashActivity;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * The pending-link task's listener: 0 for success, 1 for failure. Both open home; a found link goes
 * on to it as the intent's data.
 */
public final class TaskListener implements OnSuccessListener<PendingDynamicLinkData>, OnFailureListener {
    public final SplashActivity activity;
    public final int type;

    public TaskListener(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData data) {
        // data is null when no link was pending; home still opens.
        if (data != null) {
            // Set before openHome so the link travels with the launch intent.
            activity.getLaunchIntent().setData(data.getLink());
        }
        activity.openHome();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.openHome();
    }
}
