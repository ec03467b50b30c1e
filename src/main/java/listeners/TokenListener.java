/*
 * Success listener for the Firebase instance-id task; it only writes the id to the debug log.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Receives the app's instance id and logs it.
 */
public final class TokenListener implements OnSuccessListener<InstanceIdResult> {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public void onSuccess(InstanceIdResult result) {
        Log.d("TAG", "Instance id: " + result.getId());
    }
}
