// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAdLoader; loads placeholder native ads, or fails when a test made "yandex" fail.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

import standin.AdNetworkStandIn;

public final class NativeAdLoader {
    private NativeAdLoadListener listener;
    private int generation;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final NativeAdRequestConfiguration configuration) {
        final int request = ++generation;
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (request != generation || listener == null) return;
                if (AdNetworkStandIn.fails("yandex")) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
                else listener.onAdLoaded(new NativeAd(configuration.adUnitId));
            }
        });
    }

    public void cancelLoading() {
        generation++;
    }
}
