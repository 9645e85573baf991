// Stand-in for the Amazon Mobile Ads SDK: com.amazon.device.ads.InterstitialAd; a placeholder ad that showAd opens and dismisses.
package com.amazon.device.ads;

import android.app.Activity;

import standin.AdNetworkStandIn;

public class InterstitialAd implements Ad {
    private DefaultAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("amazon")) {
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError("No fill"));
                    return;
                }
                ready = true;
                listener.onAdLoaded(InterstitialAd.this, new AdProperties());
            }
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready || listener == null) return false;
        ready = false;
        AdNetworkStandIn.shown.add("amazon");
        listener.onAdExpanded(this);
        listener.onAdDismissed(this);
        return true;
    }
}
