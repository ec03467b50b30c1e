/*
 * Routes a tap on a home-screen control to one of four outcomes chosen by the action code given at
 * construction, using the host HomeFragment to start activities or reach its activity.
 */
package app.boost.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import callbacks.HomeFragmentRunnable;

import com.elsano.one60.activities.AppUsageActivity;
import com.elsano.one60.activities.BatteryActivity;

import utils.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final HomeFragment host;
    public final int action;

    public ActionClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.host = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 and 2 open the battery and app usage screens; 1 posts HomeFragmentRunnable to
        // this thread's looper, so it runs after the tap returns; any other code, negative ones
        // too, runs the quick action.
        switch(action) {
            case 0:
                host.startActivity(new Intent(host.getActivity(), BatteryActivity.class));
                break;
            case 1:
                new Handler().post(new HomeFragmentRunnable(host));
                break;
            case 2:
                host.startActivity(new Intent(host.requireActivity(), AppUsageActivity.class));
                break;
            default:
                AppUtils.launchQuickAction(host.requireActivity());
        }
    }
}
