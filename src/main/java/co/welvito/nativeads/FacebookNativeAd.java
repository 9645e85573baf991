/*
 * Wraps a Facebook Audience Network native ad as a NativeAd. The text getters read from the SDK
 * ad, and the image and icon sizes come from its cover and icon images. The URL getters return
 * null and the rating returns 0. attachToView puts a new MediaView into the host's media layout
 * and registers the whole view with the SDK for interaction. detachFromView undoes both steps.
 */
package co.welvito.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.MediaView;

public class FacebookNativeAd extends NativeAd {

    public com.facebook.ads.NativeAd providerAd;
    public MediaView mediaAdView;
    public NativeAdView view;

    public FacebookNativeAd(Context context, com.facebook.ads.NativeAd providerAd) {
        super(context);
        this.providerAd = providerAd;
    }

    @Override
    public String getTitle() {
        return providerAd.getAdvertiserName();
    }

    @Override
    public String getDescriptionText() {
        return providerAd.getAdBodyText();
    }

    @Override
    public String getCtaText() {
        return providerAd.getAdCallToAction();
    }

    @Override
    public float getStarRaiting() {
        return 0;
    }

    /**
     * Throws if the SDK ad has no cover image, because the image object is dereferenced directly.
     */
    @Override
    public float getImageWidth() {
        return providerAd.getAdCoverImage().getWidth();
    }

    @Override
    public float getImageHeight() {
        return providerAd.getAdCoverImage().getHeight();
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    @Override
    public float getIconWidth() {
        return providerAd.getAdIcon().getWidth();
    }

    @Override
    public float getIconHeight() {
        return providerAd.getAdIcon().getHeight();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImpressionTrackingUrl() {
        return null;
    }

    @Override
    public void attachToView(NativeAdView view) {
        this.view = view;
        // Each attach builds a new MediaView, so attach and detach are expected to alternate; a
        // second attach would leave the earlier MediaView in the layout.
        mediaAdView = new MediaView(context);
        view.getMediaLayout().addView(
                mediaAdView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        // Registers the whole host view with the SDK for interaction, with the new MediaView as
        // the media container.
        providerAd.registerViewForInteraction(view, mediaAdView);
    }

    @Override
    public void detachFromView() {
        // The guard on view makes detach do nothing before any attach, and clearing view at the
        // end makes a second detach do nothing as well.
        if (view != null) {
            if (mediaAdView != null) {
                view.getMediaLayout().removeView(mediaAdView);
            }
            providerAd.unregisterView();
            view = null;
        }
    }
}
