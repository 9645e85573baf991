/*
 * Loads native ads from the StartApp SDK and reports the result to the OnAdLoadListener. The
 * constructor does the SDK setup: it needs an Activity and a non-empty app key and app id. It
 * passes GDPR consent when GDPR applies, initializes the SDK, and turns off its splash and
 * automatic interstitial. loadAd allows one request at a time through the startAppNativeAd field,
 * which each callback clears. A successful response is wrapped as a StartAppNativeAd holding only
 * the first ad returned.
 */
package co.welvito.nativeads;

import android.app.Activity;
import android.content.Context;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * A class extending the {@link NativeAdProvider}, wrapping StartApp's {@link com.startapp.android.publish.ads.nativead.StartAppNativeAd}
 */
public class StartAppNativeAdProvider extends NativeAdProvider implements AdEventListener {

    /**
     * Non-null while a load is in flight; loadAd refuses to start another until a callback sets it
     * back to null.
     */
    public com.startapp.android.publish.ads.nativead.StartAppNativeAd startAppNativeAd;

    public StartAppNativeAdProvider(Context context, Integer providerId, AdProviderDTO providerDTO, NativeAdsManager nativeAdsManager, OnAdLoadListener onAdLoadListener) {
        super(context, providerId, providerDTO, nativeAdsManager, onAdLoadListener);

        // A failed check reports through the listener and returns, so the SDK is not initialized
        // and no consent is set, though the constructor still completes.
        if(!(context instanceof Activity)) {
            onAdLoadListener.onLoadAdFailed("StartApp native load fail. Need Activity", this);
            return;
        }

        if(providerDTO.getAppKey() == null || providerDTO.getAppKey().length() == 0
                || providerDTO.getAppId() == null || providerDTO.getAppId().length() == 0) {
            onAdLoadListener.onLoadAdFailed("StartApp native load fail. appId or developerId is empty", this);
            return;
        }

        WelviToContext welviToContext = nativeAdsManager.getWelviToContext();

        // Each of the three items gets the same consent flag, true only for
        // GDPRUserConsent.CONSENT, stamped with the current time. When GDPR does not apply, no
        // consent is passed.
        if(welviToContext.isGDPRApplicable()){
            StartAppSDK.setUserConsent(context,
                    "ACCESS_FINE_LOCATION",
                    System.currentTimeMillis(),
                    welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);
            StartAppSDK.setUserConsent(context,
                    "ACCESS_COARSE_LOCATION",
                    System.currentTimeMillis(),
                    welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);
            StartAppSDK.setUserConsent(context,
                    "EULA",
                    System.currentTimeMillis(),
                    welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);

        }

        // The app key and app id are passed in that order; the cast holds because of the Activity
        // check above.
        StartAppSDK.init((Activity) context, providerDTO.getAppKey(), providerDTO.getAppId(), false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    @Override
    public void loadAd(int adIndex) {
        // A second call before the first callback arrives fails with a message instead of starting
        // a new request.
        if(startAppNativeAd != null) {
            onAdLoadListener.onLoadAdFailed("StartApp is alreay instantiated", this);
            return;
        }

        WelviToContext welviToContext = nativeAdsManager.getWelviToContext();

        String age = welviToContext.getTargetingParam("age");
        String keywords = welviToContext.getTargetingParam("keywords");
        String gender = welviToContext.getTargetingParam("gender");
        String latitude = welviToContext.getTargetingParam("latitude");
        String longitude = welviToContext.getTargetingParam("longitude");

        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        if(latitude != null){
            nativeAdPreferences.setLatitude(Double.parseDouble(latitude));
        }
        if(longitude != null){
            nativeAdPreferences.setLongitude(Double.parseDouble(longitude));
        }
        // Age goes through as the raw string. Non-numeric coordinates make the parse above throw
        // NumberFormatException.
        if(age != null) {
            nativeAdPreferences.setAge(age);
        }
        if(keywords != null){
            nativeAdPreferences.setKeywords(keywords);
        }
        // Only the exact strings "male" and "female" set a gender.
        if(gender != null && gender.equals("male")){
            nativeAdPreferences.setGender(SDKAdPreferences.Gender.MALE);
        }
        else if(gender != null && gender.equals("female")){
            nativeAdPreferences.setGender(SDKAdPreferences.Gender.FEMALE);
        }
        startAppNativeAd = new com.startapp.android.publish.ads.nativead.StartAppNativeAd(context);
        startAppNativeAd.loadAd(nativeAdPreferences, this);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.startapp.android.publish.ads.nativead.StartAppNativeAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onReceiveAd(Ad ad) {
        // Only the first ad is used, even when StartApp returns several. An empty list is reported
        // as a failure with the ad's error message.
        ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
        if (nativeAds.size() > 0) {
            // Get the native ad
            adLoadSuccess(super.getAds(new StartAppNativeAd(context, nativeAds.get(0))));
        }
        else {
            String message = "StartApp: " + ad.getErrorMessage();
            onAdLoadListener.onLoadAdFailed(message, this);
        }
        // Cleared on every path so that the next loadAd can start.
        startAppNativeAd = null;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        String message = "StartApp: " + ad.getErrorMessage();
        onAdLoadListener.onLoadAdFailed(message, this);
        startAppNativeAd = null;
    }
}
