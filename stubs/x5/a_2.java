/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package x5;

import android.app.Activity;
import android.content.Context;

import p5.AdNetwork;
import p5.e_2;
import p5.j_2;

/** An interstitial ad. */
public class a_2 {
    public j_2 callback;

    /** Sets the callback that hears of the ad being shown and dismissed. */
    public void b(j_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: it is shown, then dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }

    /** Asks for an interstitial; the answer reaches the callback on the main thread. */
    public static void load(Context context, String adUnitId, e_2 request, b_2 callback) {
        AdNetwork.answer(() -> callback.b(new a_2()), callback::a);
    }
}
