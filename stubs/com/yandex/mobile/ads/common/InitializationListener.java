// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.common.InitializationListener.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
