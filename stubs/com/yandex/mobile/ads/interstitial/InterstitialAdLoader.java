// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.interstitial.InterstitialAdLoader; loads placeholder ads, or fails when a test made "yandex" fail.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import standin.AdNetworkStandIn;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;
    private int generation;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration) {
        final int request = ++generation;
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (request != generation || listener == null) return;
                if (AdNetworkStandIn.fails("yandex")) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
                else listener.onAdLoaded(new InterstitialAd(configuration.adUnitId));
            }
        });
    }

    public void cancelLoading() {
        generation++;
    }
}
