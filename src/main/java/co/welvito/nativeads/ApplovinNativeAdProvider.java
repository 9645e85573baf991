/*
 * Adapts the AppLovin SDK's native-ad service to the NativeAdProvider contract. The constructor
 * runs the key check, initializes the SDK and keeps its instance. loadAd asks that instance for a
 * batch of ads and passes this object as the listener. The SDK then calls back either
 * onNativeAdsFailedToLoad, which sends an error string to the load listener, or onNativeAdsLoaded,
 * which wraps each returned ad and hands the list to adLoadSuccess.
 */
package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.AdProviderDTO;
import co.welvito.interstitialads.ProviderAppLovin;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public final class ApplovinNativeAdProvider extends NativeAdProvider implements AppLovinNativeAdLoadListener {

    public final AppLovinSdk sdk;

    public ApplovinNativeAdProvider
            (Context context, Integer priority, AdProviderDTO providerDTO, NativeAdsManager manager, OnAdLoadListener onAdLoadListener) {
        super(context, priority, providerDTO, manager, onAdLoadListener);

        ProviderAppLovin.checkKey(context);
        AppLovinSdk.initializeSdk(context);
        this.sdk = AppLovinSdk.getInstance(context);
    }

    /**
     * Looks up the SDK class by reflection, so the check works without linking against the SDK.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.applovin.sdk.AppLovinSdk");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    @Override
    public void  loadAd(final int countRequestAd) {
        // countRequestAd goes straight to the SDK as the number of ads to request.
        sdk.getNativeAdService().loadNativeAds(countRequestAd, this);
    }

    /**
     * AppovinAd callback method
     */
    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        // Code 204 becomes "No Fill" and every other code becomes one generic message.
        String error = errorCode == 204 ? "No Fill" : "AppLovin: No ad load";
        onAdLoadListener.onLoadAdFailed(error, this);
    }

    /**
     * AppovinAd callback method
     */
    @Override
    public void onNativeAdsLoaded(List list) {
        List<NativeAd> nativeAds = new ArrayList<>();
        // The callback list is raw, so each element is cast, and a non-AppLovinNativeAd element
        // would throw ClassCastException.
        for (Object nativeAd : list) {
            nativeAds.add(new ApplovinNativeAd(this.context, (AppLovinNativeAd)nativeAd));
        }

        adLoadSuccess(nativeAds);
    }
}
