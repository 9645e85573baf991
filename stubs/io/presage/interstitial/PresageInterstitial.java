// Stand-in for the Ogury (Presage) SDK: io.presage.interstitial.PresageInterstitial; a placeholder ad, or none when a test made "ogury" fail.
package io.presage.interstitial;

import android.content.Context;

import standin.AdNetworkStandIn;

public class PresageInterstitial {
    protected PresageInterstitialCallback callback;
    protected boolean loaded;

    public PresageInterstitial(Context context) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (AdNetworkStandIn.fails("ogury")) {
                    callback.onAdNotAvailable();
                    return;
                }
                loaded = true;
                callback.onAdAvailable();
                callback.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || callback == null) return;
        loaded = false;
        AdNetworkStandIn.shown.add("ogury");
        callback.onAdDisplayed();
        played();
        callback.onAdClosed();
    }

    protected void played() {
    }
}
