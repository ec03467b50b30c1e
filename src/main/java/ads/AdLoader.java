package ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elsano.one60.R;

import p5.NativeAd;

/**
 * Loads a native ad into a placeholder, showing a loading view meanwhile.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static void loadNativeAd(Activity activity, FrameLayout placeholder, View loadingView, CardView adCard, String adUnitId, Button button) {
        loadingView.setVisibility(View.VISIBLE);
        NativeAd.load(activity, adUnitId, ad -> {
            ((TextView) adCard.findViewById(R.id.ad_headline)).setText(ad.headline);
            placeholder.removeAllViews();
            placeholder.addView(adCard);
            loadingView.setVisibility(View.GONE);
        }, error -> {
            loadingView.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
            if (button != null) {
                button.setEnabled(true);
            }
        });
    }
}
