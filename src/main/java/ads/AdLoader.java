/*
 * Fetches one native ad for the given unit from the Google Mobile Ads SDK and shows loadingView
 * while the request runs. On success, the ad's headline goes into adCard, adCard replaces whatever
 * the placeholder held, and the loading view is hidden. On failure, both the loading view and the
 * placeholder are hidden, and the optional button is enabled.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads a native ad into a placeholder, showing a loading view meanwhile.
 */
public final class AdLoader {
    /**
     * The class has only static members and is never instantiated.
     */
    private AdLoader() {
    }

    public static void loadNativeAd(Activity activity, FrameLayout placeholder, View loadingView, CardView adCard, String adUnitId, Button button) {
        loadingView.setVisibility(View.VISIBLE);
        // The SDK builder is written out in full because this class shares the SDK's AdLoader
        // name.
        new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitId)
                .forNativeAd(ad -> {
                    ((TextView) adCard.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
                    placeholder.removeAllViews();
                    placeholder.addView(adCard);
                    loadingView.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadingView.setVisibility(View.GONE);
                        placeholder.setVisibility(View.GONE);
                        // button may be null; the success path leaves it untouched.
                        if (button != null) {
                            button.setEnabled(true);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
