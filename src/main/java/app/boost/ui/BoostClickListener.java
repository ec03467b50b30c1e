/*
 * Handles taps for GameBoosterFragment by action code: 0 closes the app-picking sheet and stops
 * its installed-app scan, and any other code opens GameBoostActivity for the last played package.
 */
package app.boost.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.elsano.one60.activities.GameBoostActivity;

import utils.AppUtils;

public final class BoostClickListener implements View.OnClickListener {
    public final GameBoosterFragment host;
    public final int action;

    public BoostClickListener(GameBoosterFragment fragment, int action) {
        this.action = action;
        this.host = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0: {
                host.sheetDialog.dismiss();
                // The task is null until the sheet has been opened once; cancel(true) may
                // interrupt the scan's thread and keeps onPostExecute from running.
                AsyncTask<String, Void, String> task = host.loaderTask;
                if (task != null) {
                    task.cancel(true);
                }
                break;
            }
            default: {
                Log.d("lastplyedclicked", "yes");
                // Nothing opens when AppUtils reports the package as not installed; otherwise the
                // package goes in the name extra and the app name extra is empty text.
                if (AppUtils.isPackageInstalled(host.requireActivity().getPackageManager(), host.getLastPlayedPackage())) {
                    Intent intent = new Intent(host.requireActivity(), GameBoostActivity.class);
                    intent.putExtra("name", host.getLastPlayedPackage());
                    intent.putExtra("appName", "");
                    host.startActivity(intent);
                }
            }
        }
    }
}
