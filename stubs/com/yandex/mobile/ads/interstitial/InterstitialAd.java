// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.interstitial.InterstitialAd; show runs the placeholder ad's events.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;

import standin.AdNetworkStandIn;

public final class InterstitialAd {
    public final String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener == null) return;
        if (shown) {
            listener.onAdFailedToShow(new AdError("Ad was already shown"));
            return;
        }
        shown = true;
        AdNetworkStandIn.shown.add("yandex");
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onAdDismissed();
    }
}
