// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.common.AdRequestConfiguration.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    public final String adUnitId;
    public final AdTheme preferredTheme;

    AdRequestConfiguration(String adUnitId, AdTheme preferredTheme) {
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

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId, theme);
        }
    }
}
