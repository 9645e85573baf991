// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.InterstitialAd (old API); a placeholder ad that show opens and dismisses.
package com.yandex.mobile.ads;

import android.content.Context;

import standin.AdNetworkStandIn;

public class InterstitialAd {
    private String blockId;
    private InterstitialEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("yandex")) {
                    listener.onInterstitialFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
                    return;
                }
                loaded = true;
                listener.onInterstitialLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        AdNetworkStandIn.shown.add("yandex");
        listener.onInterstitialShown();
        listener.onInterstitialDismissed();
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
