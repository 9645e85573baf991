/*
 * Provides a FrameLayout that holds references to the views an ad's assets go into, binds one
 * NativeAd to itself at a time and turns user clicks into ad clicks. setNativeAd detaches any
 * earlier ad, records an impression and attaches the new one. Clicks reach adClick in two ways,
 * both installed by setCtaTextView: through the CTA view's click listener, or through any
 * ACTION_UP touch on this layout. adClick lets the current ad handle the click and then tells the
 * registered OnAdClickListener.
 */
package co.welvito.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout{

    /**
     * References to the asset views. Only the CTA setter installs listeners; the other setters
     * just store the view for ads that read it when attaching.
     */
    public View ctaTextView;
    public View titleView;
    public View descriptionTextView;
    public View iconView;
    public View starRatingView;
    public MediaLayout mediaLayout;
    public NativeAd nativeAd;
    public OnAdClickListener onAdClickListener;

    public NativeAdView(Context context) {
        super(context);
        init(null, 0);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
    }

    public View getCtaTextView() {
        return ctaTextView;
    }

    /**
     * Passing null stores null and returns before any listener is installed, so listeners set
     * earlier on the old CTA view and on this layout stay in place.
     */
    public void setCtaTextView(View ctaTextView) {
        this.ctaTextView = ctaTextView;
        if(this.ctaTextView == null) {
            return;
        }
        this.ctaTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adClick();
            }
        });
        // Making the layout clickable lets it consume ACTION_DOWN, so it keeps receiving the rest
        // of the gesture up to ACTION_UP.
        setClickable(true);
        // Detects a touch anywhere in the ad view
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP counts, so one gesture gives one adClick and not one for each
                // down or move event; a scroll taken over by a parent ends in ACTION_CANCEL
                // instead. Returning false lets the view's normal touch handling continue.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) adClick();
                return false;
            }
        });
    }

    /**
     * Callback that adClick runs after the bound ad, if any, has handled the click.
     */
    public interface OnAdClickListener{
        void onAdClick(NativeAdView nativeAdView);
    }

    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        this.onAdClickListener = onAdClickListener;
    }

    public View getDescriptionTextView() {
        return descriptionTextView;
    }

    public void setDescriptionTextView(View descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    /**
     * Always throws IllegalStateException; media is set through setMediaLayout.
     */
    @Deprecated
    public void setImageView(View imageView) {
        throw new IllegalStateException("co.welvito.nativeads.NativeAdView.setImageView is deprecated. Use setMediaLayout instead");
    }

    public View getStarRaitingView() {
        return starRatingView;
    }

    public void setStarRaitingView(View starRatingView) {
        this.starRatingView = starRatingView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public MediaLayout getMediaLayout() {
        return mediaLayout;
    }

    public void setMediaLayout(MediaLayout mediaLayout) {
        this.mediaLayout = mediaLayout;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * The argument must not be null, because it is used right after being stored. Detaching first
     * lets the earlier ad undo its attachment before the new ad attaches. For example, a Yandex ad
     * moves the children back out of its wrapper.
     */
    public void setNativeAd(NativeAd nativeAd) {
        // if a previous ad exists, unregister from its views
        if(this.nativeAd != null) {
            this.nativeAd.detachFromView();
            this.nativeAd = null;
        }

        this.nativeAd = nativeAd;
        this.nativeAd.trackImpression();

        this.nativeAd.attachToView(this);
    }


    /**
     * Runs on each CTA click and each ACTION_UP on this layout. The ad's click handling comes
     * first, then the listener; the listener still runs when no ad is bound.
     */
    public void adClick() {
        if(nativeAd != null) {
            // The context comes from the CTA view, or from this view when the CTA view was cleared.
            View ctaView = getCtaTextView();
            nativeAd.displayAndHandleClick((ctaView != null ? ctaView : this).getContext());
        }
        if(onAdClickListener != null) {
            onAdClickListener.onAdClick(this);
        }
    }
}
