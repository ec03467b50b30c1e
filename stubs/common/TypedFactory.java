/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package common;

/** A factory tagged with its type number. */
public final class TypedFactory {
    public final int type;

    public TypedFactory(int type) {
        this.type = type;
    }
}
