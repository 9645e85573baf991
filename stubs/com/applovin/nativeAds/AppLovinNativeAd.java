// Stand-in for the AppLovin SDK: com.applovin.nativeAds.AppLovinNativeAd with placeholder assets.
package com.applovin.nativeAds;

public class AppLovinNativeAd {
    private final int index;

    AppLovinNativeAd(int index) {
        this.index = index;
    }

    public String getTitle() {
        return "AppLovin native ad " + index;
    }

    public String getDescriptionText() {
        return "Placeholder ad body";
    }

    public String getCtaText() {
        return "Open";
    }

    public float getStarRating() {
        return 4f;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getClickUrl() {
        return null;
    }

    public String getImpressionTrackingUrl() {
        return null;
    }
}
