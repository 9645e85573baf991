// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.common.MobileAds.
package com.yandex.mobile.ads.common;

import android.content.Context;

import standin.AdNetworkStandIn;

public final class MobileAds {
    public static boolean userConsent, logging, debugErrorIndicator;

    public static void enableDebugErrorIndicator(boolean enabled) {
        debugErrorIndicator = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, final InitializationListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationCompleted();
            }
        });
    }
}
