/*
 * Loads one Facebook native ad at a time and reports the result through the load listener. The
 * nativeAd field marks a load in flight: loadAd refuses to start while it is set, and both onError
 * and onAdLoaded clear it once the SDK answers. On success the SDK ad is wrapped and kept in
 * welviToNativeAd, so later click callbacks can reach it, then passed to adLoadSuccess through
 * getAds.
 */
package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.AdProviderDTO;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeAdProvider extends NativeAdProvider implements NativeAdListener {

    public String placement;
    public com.facebook.ads.NativeAd nativeAd;
    public NativeAd welviToNativeAd;

    public FacebookNativeAdProvider(Context context, Integer priority, AdProviderDTO providerDTO, NativeAdsManager manager, OnAdLoadListener onAdLoadListener) {
        super(context, priority, providerDTO, manager, onAdLoadListener);
        // Registers device identifiers with the SDK as test devices, and repeats this on every
        // construction.
        AdSettings.addTestDevice("56c29dbc09169a18417a80f79a6c4d88");
        AdSettings.addTestDevice("379e2ce0-4742-46e9-908e-c0246b4649db");
        AdSettings.addTestDevice("356b4fce-1560-40fd-8956-ef5403e562a8");
        // The provider's app key is used as the placement ID.
        this.placement = providerDTO.getAppKey();
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.facebook.ads.NativeAd");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    @Override
    public void loadAd(int countRequestAd) {
        // An empty string means no error. When both checks fail, the placement message wins
        // because it is tested first.
        String error = "";
        if (placement == null || placement.length() == 0) {
            error = "Facebook native load fail. placement is empty";
        } else if (nativeAd != null) {
            error = "Facebook is already instantiated";
        }

        if (!error.isEmpty()) {
            onAdLoadListener.onLoadAdFailed(error, this);
            return;
        }

        nativeAd = new com.facebook.ads.NativeAd(context, placement);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String error = "Facebook: " + adError.getErrorMessage();
        // A no-fill code replaces the SDK message with "No Fill", the same wording the AppLovin
        // provider uses.
        if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            error = "No Fill";
        }

        onAdLoadListener.onLoadAdFailed(error, this);
        nativeAd = null;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad other than the one in flight is reported as a failure, and the marker is still
        // cleared so loading can resume.
        if (!ad.equals(nativeAd)) {
            onAdLoadListener.onLoadAdFailed("Facebook: Invalid ad", this);
            nativeAd = null;
            return;
        }

        welviToNativeAd = new FacebookNativeAd(context, nativeAd);
        adLoadSuccess(getAds(welviToNativeAd));
        nativeAd = null;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click is forwarded only after an ad has been wrapped, and it goes to the most recently
        // loaded wrapper.
        if (welviToNativeAd != null) {
            welviToNativeAd.displayAndHandleClick(context);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
