/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets p5.AdNetwork.fill. */
package com.google.android.gms.internal.ads;

/** A banner's delegate: i is its ad manager once an ad was delivered. */
public final class k_2 {
    public app.ads.el i;
}
