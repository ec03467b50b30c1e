/* Stand-in for the Google Mobile Ads SDK (no ad network or Play services here): every load answers "no fill" unless a test's own call sets com.google.android.gms.ads.AdNetwork.fill. */
package com.google.android.gms.internal.ads;

/** Ad formats. */
public enum AdFormat {
    REWARDED_INTERSTITIAL, REWARD_BASED_VIDEO_AD
}
