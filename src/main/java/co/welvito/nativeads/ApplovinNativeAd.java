package co.welvito.nativeads;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;

/** Adapts an AppLovin native ad. */
public class ApplovinNativeAd extends NativeAd {
    public AppLovinNativeAd providerAd;

    public ApplovinNativeAd(Context context, AppLovinNativeAd providerAd) {
        super(context);
        this.providerAd = providerAd;
    }

    @Override
    public String getTitle() {
        return providerAd.getTitle();
    }

    @Override
    public String getDescriptionText() {
        return providerAd.getDescriptionText();
    }

    @Override
    public String getCtaText() {
        return providerAd.getCtaText();
    }

    @Override
    public float getStarRaiting() {
        return providerAd.getStarRating();
    }

    @Override
    public float getImageWidth() {
        return 0;
    }

    @Override
    public float getImageHeight() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return providerAd.getImageUrl();
    }

    @Override
    public String getClickUrl() {
        return providerAd.getClickUrl();
    }

    @Override
    public float getIconWidth() {
        return 0;
    }

    @Override
    public float getIconHeight() {
        return 0;
    }

    @Override
    public String getIconUrl() {
        return providerAd.getIconUrl();
    }

    @Override
    public String getImpressionTrackingUrl() {
        return providerAd.getImpressionTrackingUrl();
    }
}
