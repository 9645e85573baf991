// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.AdEventListener (old API).
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
