/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package p5;

import android.content.Context;

/** A native ad: its headline. */
public final class NativeAd {
    public final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    /** Asks for a native ad; the answer comes on the main thread. */
    public static void load(Context context, String adUnitId, Loaded loaded, AdNetwork.Failure failed) {
        AdNetwork.answer(() -> loaded.on(new NativeAd("Sponsored")), failed);
    }

    public interface Loaded {
        void on(NativeAd ad);
    }
}
