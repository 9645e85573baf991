/*
 * Loads one native ad from the Smaato SDK for a NativeAdsManager and reports the result to the
 * OnAdLoadListener. loadAd checks the ids, builds a fresh Smaato ad with the ids and the context's
 * targeting values, then starts an asynchronous load with this object as listener. onAdResponse
 * wraps the result in a SmaatoNativeAd and passes it on, and onError reports a message. Both
 * callbacks clear the Smaato ad afterwards.
 */
package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;

import com.smaato.soma.ErrorCode;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * A class extending the {@link NativeAdProvider}, wrapping Smaato's {@link com.smaato.soma.nativead.NativeAd}.
 */

public final class SmaatoNativeAdProvider extends NativeAdProvider implements com.smaato.soma.nativead.NativeAd.NativeAdListener {
    /**
     * Taken from the DTO's app id and app key; loadAd parses each as a long.
     */
    public String publisherId;
    public String spaceId;

    public com.smaato.soma.nativead.NativeAd nativeAd;

    public SmaatoNativeAdProvider(Context context, Integer providerId, AdProviderDTO providerDTO, NativeAdsManager nativeAdsManager, OnAdLoadListener onAdLoadListener) {
        super(context, providerId, providerDTO, nativeAdsManager, onAdLoadListener);

        publisherId = providerDTO.getAppId();
        spaceId = providerDTO.getAppKey();
    }

    @Override
    public boolean isRTB() {
        return true;
    }

    @Override
    public void loadAd(int adIndex) {
        // A null or empty id fails at once, and no Smaato request is made.
        if(publisherId == null || publisherId.length() == 0 || spaceId == null || spaceId.length() == 0) {
            onAdLoadListener.onLoadAdFailed("Smaato native load fail. PUBLISHER_ID or SPACE_ID is empty", this);
            return;
        }

        nativeAd = new com.smaato.soma.nativead.NativeAd(context);
        nativeAd.getAdSettings().setPublisherId(Long.parseLong(publisherId));
        nativeAd.getAdSettings().setAdspaceId(Long.parseLong(spaceId));

        WelviToContext welviToContext = nativeAdsManager.getWelviToContext();

        String age = welviToContext.getTargetingParam("age");
        String interests = welviToContext.getTargetingParam("interests");
        String keywords = welviToContext.getTargetingParam("keywords");
        String gender = welviToContext.getTargetingParam("gender");
        String latitude = welviToContext.getTargetingParam("latitude");
        String longitute = welviToContext.getTargetingParam("longitude");

        // Null targeting values are skipped. A non-numeric age, latitude or longitude makes the
        // parse throw NumberFormatException.
        if(age != null){
            nativeAd.getUserSettings().setAge(Integer.parseInt(age));
        }
        if(latitude != null){
            nativeAd.getUserSettings().setLatitude(Double.parseDouble(latitude));
        }
        if(longitute != null){
            nativeAd.getUserSettings().setLongitude(Double.parseDouble(longitute));
        }
        // Only the exact lowercase strings "male" and "female" set a gender; any other value
        // leaves it unset.
        if(gender != null && gender.equals("male")){
            nativeAd.getUserSettings().setUserGender(UserSettings.Gender.MALE);
        }
        else if(gender != null && gender.equals("female")){
            nativeAd.getUserSettings().setUserGender(UserSettings.Gender.FEMALE);
        }
        if(interests != null){
            // Interests are sent as the search query.
            nativeAd.getUserSettings().setSearchQuery(interests);
        }
        if(keywords != null){
            nativeAd.getUserSettings().setKeywordList(keywords);
        }
        nativeAd.asyncLoadPlainNativeAd(true,true,true,true, this);

    }

    /**
     * Checks by reflection whether the Smaato class is on the classpath, without otherwise
     * touching the SDK.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.smaato.soma.nativead.NativeAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onAdResponse(BannerNativeAd bannerNativeAd) {
        adLoadSuccess(super.getAds(new SmaatoNativeAd(context, bannerNativeAd)));
        nativeAd = null;
    }

    @Override
    public void onError(ErrorCode errorCode, String error) {
        String message = "Smaato: " + error;
        // A no-fill error becomes "No Fill"; any other, such as "timeout", becomes "Smaato:
        // timeout".
        if(errorCode == ErrorCode.NO_AD_AVAILABLE) {
            message = "No Fill";
        }
        onAdLoadListener.onLoadAdFailed(message, this);
        nativeAd = null;
    }
}
