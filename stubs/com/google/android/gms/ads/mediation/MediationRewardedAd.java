// Stand-in for com.google.android.gms.ads.mediation.MediationRewardedAd (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
