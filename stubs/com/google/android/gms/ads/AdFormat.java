// Stand-in for com.google.android.gms.ads.AdFormat (Google Mobile Ads SDK).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}
