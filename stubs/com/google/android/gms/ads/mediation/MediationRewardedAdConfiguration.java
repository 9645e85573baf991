// Stand-in for com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    public final Bundle serverParameters;

    public MediationRewardedAdConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }
}
