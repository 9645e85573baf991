// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdTheme;

public final class NativeAdRequestConfiguration {
    public final String adUnitId;
    public final AdTheme preferredTheme;

    NativeAdRequestConfiguration(String adUnitId, AdTheme preferredTheme) {
        this.adUnitId = adUnitId;
        this.preferredTheme = preferredTheme;
    }

    public static final class Builder {
        private final String adUnitId;
        private AdTheme theme;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setPreferredTheme(AdTheme theme) {
            this.theme = theme;
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId, theme);
        }
    }
}
