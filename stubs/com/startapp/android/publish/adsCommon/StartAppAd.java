// Stand-in for the StartApp SDK (com.startapp.android.publish): StartAppAd's static switches.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static boolean splashDisabled, autoInterstitialDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }
}
