/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads: the ad reaches the native-ad listener, a failure the ad listener, on the main thread. */
public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.answer(() -> builder.nativeAdListener.onNativeAdLoaded(new NativeAd("Sponsored")),
                error -> builder.adListener.onAdFailedToLoad(error));
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        /**
         * The context and ad unit id are ignored here, while the SDK loads ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
