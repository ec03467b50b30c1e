/*
 * When run, starts BoosterOptimizeActivity from the host fragment's activity. The host must still
 * be attached at that point, because requireActivity throws otherwise.
 */
package callbacks;

import android.content.Intent;

import com.elsano.one60.activities.BoosterOptimizeActivity;

import app.boost.ui.HomeFragment;

/**
 * Opens the device boost.
 */
public final class HomeFragmentRunnable implements Runnable {
    public final HomeFragment host;

    public HomeFragmentRunnable(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.startActivity(new Intent(host.requireActivity(), BoosterOptimizeActivity.class));
    }
}
