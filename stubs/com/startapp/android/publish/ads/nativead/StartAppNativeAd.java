// Stand-in for the StartApp SDK (com.startapp.android.publish): StartAppNativeAd; loads one placeholder native ad, or fails when a test made "startapp" fail.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import standin.AdNetworkStandIn;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("startapp")) {
                    errorMessage = "No fill";
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                ads.add(new NativeAdDetails(1));
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
