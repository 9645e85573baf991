/*
 * Adapts StartApp's NativeAdDetails to NativeAd. Title, description, image, icon and rating come
 * from the wrapped details, while click URL, CTA text and impression URL are null and all
 * dimensions are 0. Attaching and detaching register and unregister the whole NativeAdView with
 * the StartApp SDK, and clicks go to the base class handling.
 */
package co.welvito.nativeads;

import android.content.Context;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

/**
 * A class extending the {@link NativeAd}, wrapping StartApp's {@link NativeAdDetails}.
 */

public class StartAppNativeAd extends NativeAd {
    public NativeAdDetails nativeAd;

    public StartAppNativeAd(Context context, NativeAdDetails nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    @Override
    public String getCtaText() {
        return null;
    }

    @Override
    public String getDescriptionText() {
        return nativeAd.getDescription();
    }

    /**
     * StartApp's secondary image URL serves as the icon.
     */
    @Override
    public String getIconUrl() {
        return nativeAd.getSecondaryImageUrl();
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
        return nativeAd.getImageUrl();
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
        return nativeAd.getRating();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getImpressionTrackingUrl() {
        return null;
    }

    @Override
    public void attachToView(NativeAdView nativeAdView) {
        // Registers the whole NativeAdView for StartApp interaction, not a single asset view.
        nativeAd.registerViewForInteraction(nativeAdView);
    }

    @Override
    public void detachFromView() {
        nativeAd.unregisterView();
    }

    @Override
    public void displayAndHandleClick(Context context) {
        super.displayAndHandleClick(context);
    }
}
