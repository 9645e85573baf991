// Stand-in for the AdColony SDK: com.adcolony.sdk.AdColony; zones fill with placeholder ads, or not when a test made "adcolony" fail.
package com.adcolony.sdk;

import android.app.Activity;

import standin.AdNetworkStandIn;

public final class AdColony {
    static AdColonyRewardListener rewardListener;
    static AdColonyAppOptions options;
    static boolean configured;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        configured = true;
        return true;
    }

    public static boolean configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        options = appOptions;
        return configure(activity, appId, zoneIds);
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (!configured) return false;
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("adcolony")) listener.onRequestNotFilled(new AdColonyZone(zoneId));
                else listener.onRequestFilled(new AdColonyInterstitial(listener));
            }
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean disable() {
        configured = false;
        return true;
    }
}
