package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the app's instance id and logs it.
 */
public final class TokenListener implements OnSuccessListener<String> {
    public static final TokenListener INSTANCE = new TokenListener();

    @Override
    public void onSuccess(String id) {
        Log.d("TAG", "Instance id: " + id);
    }
}
