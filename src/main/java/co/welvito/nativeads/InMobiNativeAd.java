/*
 * Wraps an InMobi native ad. Title, description, call-to-action, rating and URLs come from the SDK
 * object, while image and icon sizes are reported as 0. A click first runs the base handling and
 * then lets the SDK report the click and open the landing page. trackImpression is overridden to
 * do nothing.
 */
package co.welvito.nativeads;

import android.content.Context;

import com.inmobi.ads.InMobiNative;

public final class InMobiNativeAd extends NativeAd {

    public InMobiNative providerAd;

    public InMobiNativeAd(Context context, InMobiNative providerAd) {
        super(context);
        this.providerAd = providerAd;
    }

    @Override
    public void displayAndHandleClick(Context context) {
        // Base click handling runs before the SDK reports the click and opens the landing page.
        super.displayAndHandleClick(context);
        providerAd.reportAdClickAndOpenLandingPage();
    }

    @Override
    public String getTitle() {
        return providerAd.getAdTitle();
    }

    @Override
    public String getDescriptionText() {
        return providerAd.getAdDescription();
    }

    @Override
    public String getCtaText() {
        return providerAd.getAdCtaText();
    }

    @Override
    public float getStarRaiting() {
        return providerAd.getAdRating();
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
        // Returns the icon URL, so getImageUrl and getIconUrl give the same value.
        return providerAd.getAdIconUrl();
    }

    @Override
    public String getClickUrl() {
        return providerAd.getAdLandingPageUrl();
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
    public void trackImpression() {
    }

    @Override
    public String getIconUrl() {
        return providerAd.getAdIconUrl();
    }

    @Override
    public String getImpressionTrackingUrl() {
        return null;
    }
}
