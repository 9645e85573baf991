// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAppInstallAd (old API): binds placeholder texts.
package com.yandex.mobile.ads.nativeads;

public class NativeAppInstallAd {
    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        if (view.titleView == null) throw new NativeAdException("title view is required");
        view.titleView.setText("Yandex app install ad");
        if (view.callToActionView != null) view.callToActionView.setText("Install");
    }
}
