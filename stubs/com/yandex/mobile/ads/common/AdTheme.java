// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.common.AdTheme.
package com.yandex.mobile.ads.common;

public enum AdTheme {
    LIGHT, DARK
}
