// Stand-in for the AdMob adapter class (Google Mobile Ads SDK): named as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
