// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeContentAd (old API): binds placeholder texts.
package com.yandex.mobile.ads.nativeads;

public class NativeContentAd {
    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        if (view.titleView == null) throw new NativeAdException("title view is required");
        view.titleView.setText("Yandex content ad");
        if (view.bodyView != null) view.bodyView.setText("Placeholder ad body");
    }
}
