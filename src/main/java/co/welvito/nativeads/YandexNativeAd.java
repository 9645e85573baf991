/*
 * Adapts a Yandex app install ad or content ad to NativeAd. Each constructor sets only one of the
 * two, so one branch of attachToView and detachFromView does the work. The asset getters return
 * empty, null or zero values. Content reaches the screen by binding the Yandex ad to a Yandex
 * wrapper view that has the NativeAdView's asset views registered. attachToView moves every child
 * of the NativeAdView into a new wrapper and adds the wrapper as its only child; detachFromView
 * moves the children back and removes the wrapper.
 */
package co.welvito.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.welvito.logger.AdsATALog;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

public class YandexNativeAd extends NativeAd {
    public NativeAppInstallAd mNativeAppInstallAd;
    public NativeContentAd mNativeContentAd;
    /**
     * Wrappers created by attachToView and read by detachFromView to undo the move.
     */
    public NativeAppInstallAdView mNativeAppInstallAdView;
    public NativeContentAdView mNativeContentAdView;
    /**
     * The view last attached to; detachFromView does nothing while it is null.
     */
    public NativeAdView mNativeAdView;

    public YandexNativeAd(Context context, NativeAppInstallAd nativeAppInstallAd) {
        super(context);
        this.mNativeAppInstallAd = nativeAppInstallAd;
    }

    public YandexNativeAd(Context context, NativeContentAd nativeContentAd) {
        super(context);
        this.mNativeContentAd = nativeContentAd;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public float getStarRaiting() {
        return 0;
    }

    @Override
    public String getImpressionTrackingUrl() {
        return null;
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
        return null;
    }

    @Override
    public String getDescriptionText() {
        return null;
    }

    @Override
    public String getCtaText() {
        return null;
    }

    @Override
    public String getClickUrl() {
        return null;
    }

    @Override
    public void attachToView(NativeAdView nativeAdView) {
        this.mNativeAdView = nativeAdView;
        if (mNativeAppInstallAd != null) {
            mNativeAppInstallAdView = new NativeAppInstallAdView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mNativeAppInstallAdView.setLayoutParams(layoutParams);

            // The title and description views must be TextViews, the CTA view a Button and the
            // icon view an ImageView, or a ClassCastException follows. Null views pass through the
            // casts.
            mNativeAppInstallAdView.setTitleView((TextView) mNativeAdView.getTitleView());
            mNativeAppInstallAdView.setBodyView((TextView) mNativeAdView.getDescriptionTextView());
            mNativeAppInstallAdView.setCallToActionView((Button) mNativeAdView.getCtaTextView());
            mNativeAppInstallAdView.setIconView((ImageView) mNativeAdView.getIconView());

            // Children are copied to a list first because removing during an index loop shifts the
            // rest. With three children, removing index 0 moves the second child to index 0, so a
            // loop on getChildAt(i) would move only the first and third.
            List<View> childList = new ArrayList<>();
            for (int i = 0; i < mNativeAdView.getChildCount(); i++) {
                childList.add(mNativeAdView.getChildAt(i));
            }

            for (int i = 0; i < childList.size(); i++) {
                View loppView = childList.get(i);
                mNativeAdView.removeView(loppView);
                mNativeAppInstallAdView.addView(loppView);
            }

            // After this the wrapper is the layout's only child, holding all the former children
            // in their old order.
            mNativeAdView.addView(mNativeAppInstallAdView);

            // A bind failure is only logged, and the children stay inside the wrapper.
            try {
                mNativeAppInstallAd.bindAppInstallAd(mNativeAppInstallAdView);
            } catch (NativeAdException ex) {
                AdsATALog.e("YandexNativeAd error: " + ex.getMessage());
            }
        }

        if (mNativeContentAd != null) {
            mNativeContentAdView = new NativeContentAdView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mNativeContentAdView.setLayoutParams(layoutParams);

            mNativeContentAdView.setTitleView((TextView) mNativeAdView.getTitleView());
            mNativeContentAdView.setBodyView((TextView) mNativeAdView.getDescriptionTextView());
            mNativeContentAdView.setIconView((ImageView) mNativeAdView.getIconView());
            // The content branch reads the MediaLayout's image view, so a MediaLayout must be set
            // on the view. This branch registers no CTA view.
            mNativeContentAdView.setImageView(mNativeAdView.getMediaLayout().getImageView());


            List<View> childList = new ArrayList<>();
            for (int i = 0; i < mNativeAdView.getChildCount(); i++) {
                childList.add(mNativeAdView.getChildAt(i));
            }

            for (int i = 0; i < childList.size(); i++) {
                View loppView = childList.get(i);
                mNativeAdView.removeView(loppView);
                mNativeContentAdView.addView(loppView);
            }

            mNativeAdView.addView(mNativeContentAdView);

            try {
                mNativeContentAd.bindContentAd(mNativeContentAdView);
            } catch (NativeAdException ex) {
                AdsATALog.e("YandexNativeAd error: " + ex.getMessage());
            }
        }
    }

    @Override
    public void detachFromView() {
        // Moves the children back in their current order, then drops the wrapper. The NativeAdView
        // ends with the same children in the same order as before attachToView, provided nothing
        // else changed them in between.
        if (mNativeAdView != null && mNativeAppInstallAdView != null) {
            List<View> childList = new ArrayList<>();
            for (int i = 0; i < mNativeAppInstallAdView.getChildCount(); i++) {
                childList.add(mNativeAppInstallAdView.getChildAt(i));
            }

            for (int i = 0; i < childList.size(); i++) {
                View lopView = childList.get(i);
                mNativeAppInstallAdView.removeView(lopView);
                mNativeAdView.addView(lopView);
            }

            mNativeAdView.removeView(mNativeAppInstallAdView);
        }

        if (mNativeAdView != null && mNativeContentAdView != null) {
            List<View> childList = new ArrayList<>();
            for (int i = 0; i < mNativeContentAdView.getChildCount(); i++) {
                childList.add(mNativeContentAdView.getChildAt(i));
            }

            for (int i = 0; i < childList.size(); i++) {
                View lopView = childList.get(i);
                mNativeContentAdView.removeView(lopView);
                mNativeAdView.addView(lopView);
            }

            mNativeAdView.removeView(mNativeContentAdView);
        }
    }

}
