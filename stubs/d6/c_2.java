/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package d6;

import p5.k_2;

/** Rewarded ad load callback: b(ad) loaded, a(error) failed. */
public abstract class c_2 {
    public void b(Object ad) {
    }

    public void a(k_2 error) {
    }
}
