package listeners;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.elsano.one60.activities.SplashActivity;

/**
 * The pending-link task's listener: 0 for success, 1 for failure. Both open home; a found link goes
 * on to it as the intent's data.
 */
public final class TaskListener implements OnSuccessListener<Uri>, OnFailureListener {
    public final SplashActivity activity;
    public final int type;

    public TaskListener(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Uri link) {
        if (link != null) {
            activity.getLaunchIntent().setData(link);
        }
        activity.openHome();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.openHome();
    }
}
