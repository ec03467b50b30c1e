/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package p5;

/** Banner listener: c(error) when a load fails, e() when an ad loaded. */
public abstract class b_2 {
    public void c(k_2 error) {
    }

    public void e() {
    }
}
