// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAd; binds placeholder assets into the binder's views.
package com.yandex.mobile.ads.nativeads;

public class NativeAd {
    public final String adUnitId;
    public NativeAdViewBinder boundTo;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.titleView == null) throw new NativeAdException("title view is required");
        boundTo = binder;
        binder.titleView.setText("Yandex native ad");
        if (binder.sponsoredView != null) binder.sponsoredView.setText("Ad");
        if (binder.callToActionView != null) binder.callToActionView.setText("Open");
        if (binder.domainView != null) binder.domainView.setText("example.org");
    }
}
