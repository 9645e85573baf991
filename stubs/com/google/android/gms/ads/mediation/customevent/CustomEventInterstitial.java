// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle extras);

    void showInterstitial();

    void onDestroy();

    void onPause();

    void onResume();
}
