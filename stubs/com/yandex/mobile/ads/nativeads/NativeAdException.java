// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAdException.
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
