// Stand-in for the StartApp SDK (com.startapp.sdk): StartAppAd; loads a placeholder interstitial, or fails when a test made "startapp" fail.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.AdNetworkStandIn;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, VIDEO, REWARDED_VIDEO }

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdMode mode, final AdEventListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("startapp")) {
                    ready = false;
                    errorMessage = "No fill";
                    listener.onFailedToReceiveAd(StartAppAd.this);
                    return;
                }
                ready = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        AdNetworkStandIn.shown.add("startapp");
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
