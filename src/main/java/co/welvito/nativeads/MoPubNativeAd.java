/*
 * Wraps a MoPub native ad. The text and URL getters check whether the base ad is a static or a
 * video ad and read the same field from it; any other base type gives null. The size and rating
 * getters return 0. For a video ad, setMediaLayout must be called before attachToView, which adds
 * that layout to the host's media layout. For a static ad, the attached view is used for click
 * handling and impression recording. nativeAdView holds the host between attachToView and
 * detachFromView.
 */
package co.welvito.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

public class MoPubNativeAd extends NativeAd {

    public com.mopub.nativeads.NativeAd nativeAd;
    public NativeAdView nativeAdView;
    public FrameLayout mediaLayout;

    public MoPubNativeAd(Context context, com.mopub.nativeads.NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    @Override
    public String getTitle() {
        // The static type is tested first and then the video type. For example, a VideoNativeAd
        // base returns its title from the second branch, and any other subtype falls through to
        // null; the getters below follow the same pattern.
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getTitle();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getTitle();
        }
        return null;
    }

    @Override
    public String getDescriptionText() {
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getText();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getText();
        }
        return null;
    }

    @Override
    public String getCtaText() {
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getCallToAction();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getCallToAction();
        }
        return null;
    }

    @Override
    public float getStarRaiting() {
        return 0;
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
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getMainImageUrl();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getMainImageUrl();
        }
        return null;
    }

    @Override
    public String getClickUrl() {
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getClickDestinationUrl();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getClickDestinationUrl();
        }
        return null;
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
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
            return ((StaticNativeAd)nativeAd.getBaseNativeAd()).getIconImageUrl();
        } else if (nativeAd.getBaseNativeAd() instanceof VideoNativeAd) {
            return ((VideoNativeAd)nativeAd.getBaseNativeAd()).getIconImageUrl();
        }
        return null;
    }

    @Override
    public String getImpressionTrackingUrl() {
        return null;
    }

    @Override
    public boolean isVideo() {
        // This test decides whether attach and detach add or remove the media layout.
        return nativeAd.getBaseNativeAd() instanceof VideoNativeAd;
    }

    @Override
    public void attachToView(NativeAdView view) {
        nativeAdView = view;
        // Only a video ad inserts the media layout set through setMediaLayout; a static ad only
        // records the view.
        if (isVideo()) {
            nativeAdView.getMediaLayout().addView(
                    mediaLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT)
            );
        }
    }

    @Override
    public void detachFromView() {
        // For a video ad this dereferences nativeAdView, so it must follow attachToView.
        if (isVideo()) {
            nativeAdView.getMediaLayout().removeView(mediaLayout);
        }
        nativeAdView = null;
    }

    @Override
    public void displayAndHandleClick(Context context) {
        // A static ad handles the click against the host only while attached. The base click
        // handling runs afterwards in every case.
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd
                && nativeAdView != null) {
            ((StaticNativeAd) nativeAd.getBaseNativeAd()).handleClick(nativeAdView);
        }
        super.displayAndHandleClick(context);
    }

    @Override
    public void trackImpression() {
        // An impression is recorded only for an attached static ad; video or unattached ads record
        // nothing here.
        if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd
                && nativeAdView != null) {
            ((StaticNativeAd) nativeAd.getBaseNativeAd()).recordImpression(nativeAdView);
        }
    }

    /**
     * Sets the layout that attachToView inserts for a video ad, so it must be called before
     * attaching one.
     */
    public void setMediaLayout(FrameLayout mediaLayout) {
        this.mediaLayout = mediaLayout;
    }

}
