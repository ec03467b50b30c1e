/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package p5;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; a delivered banner gets its manager r.i, so pause and resume reach it. */
public class h_2 extends FrameLayout {
    public final com.google.android.gms.internal.ads.k_2 r = new com.google.android.gms.internal.ads.k_2();
    public f_2 adSize;
    public String adUnitId;
    public b_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for this banner. */
    public void a(e_2 request) {
        AdNetwork.answer(() -> {
            r.i = new app.ads.el();
            if (listener != null) listener.e();
        }, error -> {
            if (listener != null) listener.c(error);
        });
    }
}
