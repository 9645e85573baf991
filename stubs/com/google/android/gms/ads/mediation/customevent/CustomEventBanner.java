// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventBanner (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest request, Bundle extras);

    void onDestroy();

    void onPause();

    void onResume();
}
