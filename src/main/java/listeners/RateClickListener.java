/*
 * A click listener with two modes fixed at construction. Rows of the app manager and security
 * lists pass an app and open that app's system details page; the rating constructor passes an
 * activity and preferences instead. GameRateClickListener and RatingListener share the static
 * helpers openStorePage and ratingDone.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.elsano.one60.R;

import adapters.AppManagerAdapter;
import adapters.SecurityAppAdapter;
import models.AppInfo;

/**
 * The "Rate us" button (store page, and the rating card is not shown again), or, for an app row,
 * the tap that opens the app's system details page.
 */
public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final SharedPreferences prefs;
    public final AppInfo app;

    public RateClickListener(Activity activity, SharedPreferences prefs) {
        this.context = activity;
        this.prefs = prefs;
        // With app null, onClick takes the rating path.
        this.app = null;
    }

    public RateClickListener(AppManagerAdapter adapter, AppInfo app) {
        this.context = adapter.context;
        this.prefs = null;
        this.app = app;
    }

    public RateClickListener(SecurityAppAdapter adapter, AppInfo app) {
        this.context = adapter.context;
        this.prefs = null;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (app != null) {
            // fromParts builds a package: URI naming the app, which the details-settings screen
            // expects.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", app.packageName, null)));
            return;
        }
        openStorePage(context);
        // The cast holds on this path because only the Activity constructor leaves app null.
        ratingDone((Activity) context, prefs);
    }

    public static void openStorePage(Context context) {
        try {
            // The market scheme is handled by a store app. Without one, startActivity throws
            // ActivityNotFoundException and the web page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /** Stores that the user rated and hides the rating card. */
    public static void ratingDone(Activity activity, SharedPreferences prefs) {
        // Writes false under is_first_time in whatever preferences the caller passes.
        prefs.edit().putBoolean("is_first_time", false).apply();
        View card = activity.findViewById(R.id.card_boost_info);
        // The current layout may lack the rating card, so the card is hidden only when found.
        if (card != null) {
            card.setVisibility(View.GONE);
        }
    }
}
