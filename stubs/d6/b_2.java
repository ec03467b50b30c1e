/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package d6;

import android.app.Activity;
import android.content.Context;

import p5.AdNetwork;
import p5.e_2;
import p5.j_2;

/** A rewarded ad; it grants its reward only when a test's own call set AdNetwork.grantReward. */
public class b_2 {
    public j_2 callback;

    /** Sets the full-screen callback. */
    public void a(j_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: shown, the reward if granted, then dismissed. */
    public void b(Activity activity, RewardListener listener) {
        if (callback != null) callback.c();
        if (AdNetwork.grantReward) listener.onUserEarnedReward(1);
        if (callback != null) callback.a();
    }

    /** Asks for a rewarded ad; the answer reaches the callback on the main thread. */
    public static void load(Context context, String adUnitId, e_2 request, c_2 callback) {
        AdNetwork.answer(() -> callback.b(new b_2()), callback::a);
    }

    /** Hears of an earned reward. */
    public interface RewardListener {
        void onUserEarnedReward(int amount);
    }
}
