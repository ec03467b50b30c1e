package listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * The rating card's stars: 4 or 5 open the store page, fewer thank the user. Either way the card
 * is not shown again.
 */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final Activity activity;

    public RatingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings of 4.0 to 5.0 go to the store. fromUser is not checked, so a rating set from
        // code also counts.
        if (rating >= 4) {
            RateClickListener.openStorePage(activity);
        } else {
            Toast.makeText(activity, "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
        }
        // The flag is stored in the rateOne60 preferences file.
        RateClickListener.ratingDone(activity, activity.getSharedPreferences("rateOne60", Context.MODE_PRIVATE));
    }
}
