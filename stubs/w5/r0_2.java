/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package w5;

import android.util.Log;

/** The SDK's logger. */
public final class r0_2 {
    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
