// Stand-in for the Amazon Mobile Ads SDK: com.amazon.device.ads.AdRegistration.
package com.amazon.device.ads;

public final class AdRegistration {
    public static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
