/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's switches: only a test's own call may set them. */
public final class AdNetwork {
    /** When true, loads deliver an ad instead of answering "no fill". */
    public static boolean fill;
    /** When true, a shown rewarded ad grants its reward. */
    public static boolean grantReward;

    private AdNetwork() {
    }

    /** Answers a load on the main thread: the ad when there is fill, else a "no fill" error. */
    public static void answer(Runnable delivered, Failure failed) {
        final boolean delivers = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delivers) delivered.run();
            else failed.on(new LoadAdError(3, "No fill."));
        });
    }

    public interface Failure {
        void on(LoadAdError error);
    }
}
