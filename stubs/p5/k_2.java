/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package p5;

/** A load error. */
public class k_2 extends a_2 {
    public k_2(int code, String message) {
        super(code, message);
    }
}
