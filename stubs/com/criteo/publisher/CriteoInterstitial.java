// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.CriteoInterstitial; a placeholder ad that show opens and closes.
package com.criteo.publisher;

import android.content.Context;

import com.criteo.publisher.model.InterstitialAdUnit;

import standin.AdNetworkStandIn;

public class CriteoInterstitial {
    private CriteoInterstitialAdListener listener;
    private boolean loaded;

    public CriteoInterstitial(Context context, InterstitialAdUnit adUnit) {
    }

    public void setCriteoInterstitialAdListener(CriteoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("criteo")) {
                    listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
                    return;
                }
                loaded = true;
                listener.onAdReceived();
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        AdNetworkStandIn.shown.add("criteo");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
