// Stand-in for com.google.android.gms.ads.mediation.MediationAdRequest (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
