/*
 * One click listener with three modes, chosen by which public constructor made it; the private
 * constructor leaves the other modes' fields null. onClick tests the fields in a fixed order,
 * adapter first and fragment next. When both are null it falls through to the rating mode, which
 * then relies on activity and prefs being set.
 */
package listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import adapters.AppManagerAdapter;
import app.boost.ui.GameBoosterFragment;

/**
 * An app-manager row's checkbox (keeps the row's checked state in the adapter), the game booster
 * tip's close button (the tip is not shown again), or the post-game "Rate us" button.
 */
public final class GameRateClickListener implements View.OnClickListener {
    public final AppManagerAdapter adapter;
    public final AppManagerAdapter.ViewHolder holder;
    public final GameBoosterFragment fragment;
    public final Activity activity;
    public final SharedPreferences prefs;

    public GameRateClickListener(AppManagerAdapter adapter, AppManagerAdapter.ViewHolder holder) {
        this(adapter, holder, null, null, null);
    }

    public GameRateClickListener(GameBoosterFragment fragment, SharedPreferences prefs) {
        this(null, null, fragment, null, prefs);
    }

    public GameRateClickListener(Activity activity, SharedPreferences prefs) {
        this(null, null, null, activity, prefs);
    }

    private GameRateClickListener(AppManagerAdapter adapter, AppManagerAdapter.ViewHolder holder, GameBoosterFragment fragment, Activity activity, SharedPreferences prefs) {
        this.adapter = adapter;
        this.holder = holder;
        this.fragment = fragment;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            // The checkbox's state is stored under the row's current adapter position.
            adapter.checkedStates.put(holder.getAdapterPosition(), holder.checkBox.isChecked());
        } else if (fragment != null) {
            fragment.tipCard.setVisibility(View.GONE);
            prefs.edit().putBoolean("is_first_time", false).apply();
        } else {
            // These are the same steps as RateClickListener's rating tap: open the store page,
            // then record the rating and hide the rating card.
            RateClickListener.openStorePage(activity);
            RateClickListener.ratingDone(activity, prefs);
        }
    }
}
