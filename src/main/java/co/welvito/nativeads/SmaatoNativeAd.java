/*
 * Adapts a Smaato BannerNativeAd to NativeAd. Title, description, CTA text, click URL, icon URL
 * and main image URL come from the wrapped ad, while dimensions and star rating are always 0. The
 * ad expires a fixed number of minutes after it is constructed, and impression tracking fires once
 * per tracker URL that the Smaato ad lists.
 */
package co.welvito.nativeads;

import android.content.Context;

import com.smaato.soma.internal.nativead.BannerNativeAd;

import java.util.Calendar;
import java.util.List;

/**
 * A class extending the {@link NativeAd}, wrapping {@link BannerNativeAd}.
 */

public final class SmaatoNativeAd extends NativeAd {

    /**
     * Lifetime set at construction: an ad built at 10:00 expires at 10:04.
     */
    public static final int EXPIRED_TIME_MINUTES = 4;

    public BannerNativeAd providerAd;
    public String impressionTrackingUrl;

    public SmaatoNativeAd(Context context, BannerNativeAd nativeAd) {
        super(context);

        this.providerAd = nativeAd;

        // set expired time of the native ad
        Calendar expiredDate = Calendar.getInstance();
        expiredDate.add(Calendar.MINUTE, EXPIRED_TIME_MINUTES);
        setExpiredDate(expiredDate.getTime());
    }

    @Override
    public String getClickUrl() {
        return providerAd.getClickToActionUrl();
    }

    @Override
    public String getCtaText() {
        return providerAd.getClickToActionText();
    }

    @Override
    public String getDescriptionText() {
        return providerAd.getDescriptionText();
    }

    @Override
    public String getIconUrl() {
        return providerAd.getDefaultIconImageUrl();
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
    public String getImageUrl() {
        return providerAd.getDefaultMainImageUrl();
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
    public float getStarRaiting() {
        return 0;
    }

    @Override
    public String getTitle() {
        return providerAd.getDefaultTitle();
    }

    @Override
    public void trackImpression() {
        // Each tracker URL is stored before super.trackImpression runs, so
        // getImpressionTrackingUrl returns that URL during the call. Three trackers give three
        // base calls; an empty list gives none and leaves the field unchanged.
        List<String> images = providerAd.getImpressionTrackers();
        for (String url: images) {
            impressionTrackingUrl = url;
            super.trackImpression();
        }
    }

    @Override
    public String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }
}
