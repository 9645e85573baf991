/*
 * Banner custom event built on the WelviTo SDK. requestBannerAd stores the host Activity and
 * builds a BannerLoadHandler from this object and the listener. If the shared singleton's flag is
 * set, it runs a BannerUiRunnable on the UI thread. Otherwise it parses the JSON server parameter,
 * starts the SDK with an SdkInitCallback that holds the same objects, and sets the flag. The
 * static accessors let other classes create a container wired to a BannerListener and store it in
 * bannerContainer, which the lifecycle methods then drive.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import co.welvito.adbanner.BannerAdContainer;
import co.welvito.adbanner.BannerListener;
import co.welvito.init.WelviTo;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import defpackage.BannerLoadHandler;
import defpackage.BannerUiRunnable;
import defpackage.SdkInitCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle calls go to both the WelviTo SDK and the current banner container, each only when set.
 */
public class WelviToCustomEventBanner implements CustomEventBanner {

    /**
     * Stays null until setBannerContainer stores one, and each later call replaces it.
     */
    public BannerAdContainer bannerContainer;
    /**
     * Set on every request after the Activity check, and used by the lifecycle methods.
     */
    public Activity hostActivity;

    // Accessors used by the banner helper classes
    public static BannerAdContainer newBannerContainer(WelviToCustomEventBanner banner, Context context, BannerListener listener){
        return banner.createBannerContainer(context, listener);
    }

    /**
     * Returns its argument, so a caller can store the container and keep using it in one
     * expression.
     */
    public static BannerAdContainer setBannerContainer(WelviToCustomEventBanner banner, BannerAdContainer container){
        banner.bannerContainer = container;
        return container;
    }

    /**
     * The listener is attached before the container is returned, so the caller receives it already
     * wired.
     */
    public final BannerAdContainer createBannerContainer(Context mainActivity,BannerListener _listener){
        BannerAdContainer bannerAdContainer = new BannerAdContainer(mainActivity);
        bannerAdContainer.setBannerListener(_listener);
        return bannerAdContainer;
    }
    @Override
    public void onDestroy() {
        if(hostActivity!=null){
            WelviTo.onDestroy(hostActivity);
        }
        // On destroy the SDK is notified first, then the container is torn down.
        if(bannerContainer!=null){
            bannerContainer.destroy();
        }
    }

    @Override
    public void onPause() {
        if(hostActivity!=null){
            WelviTo.onPause(hostActivity);
        }
        if(bannerContainer!=null){
            bannerContainer.pause();
        }
    }

    @Override
    public void onResume() {
        if(hostActivity!=null){
            WelviTo.onResume(hostActivity);
        }
        if(bannerContainer!=null){
            bannerContainer.resume();
        }
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        String appId="";
        String modules = "";
        // A non-Activity context throws instead of reporting a failure to the listener.
        if(!(context instanceof Activity)) throw new IllegalArgumentException("WelviTo adapter need activity in context parameter");
        hostActivity = (Activity)context;
        WelviTo.setLogging(true);
        WelviToListenerAdapter adapterBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        BannerLoadHandler bannerLoadHandler = new BannerLoadHandler(this,customEventBannerListener);
        if(adapterBase.isInitialized()){
            // When the SDK is already started, banner work goes straight to the UI thread with the
            // same handler and listener.
            hostActivity.runOnUiThread(new BannerUiRunnable(this,context,bannerLoadHandler,customEventBannerListener));
        } else{
            int appModulesInt = 0;
            try {
                JSONObject json = new JSONObject(serverParameter);
                appId = json.getString("appId");
                modules = json.getString("modules");
            }catch (JSONException e){
                e.printStackTrace();
            }
            // Module names are matched by substring, as in the interstitial adapter; for example,
            // "Banner,Image" gives MODULE_BANNER|MODULE_IMAGE. A JSON error leaves unread fields
            // empty.
            if(modules.contains("Interstitial")){
                appModulesInt |= WelviTo.MODULE_INTERSTITIAL;
            }
            if(modules.contains("Image")){
                appModulesInt |= WelviTo.MODULE_IMAGE;
            }
            if(modules.contains("Video")){
                appModulesInt |= WelviTo.MODULE_VIDEO;
            }
            if(modules.contains("Rewarded")){
                appModulesInt |= WelviTo.MODULE_REWARDED;
            }
            if(modules.contains("Banner")){
                appModulesInt |= WelviTo.MODULE_BANNER;
            }
            // The init callback gets the same handler and listener as the runnable in the other
            // branch.
            WelviTo.initializeSDK(hostActivity,appId,appModulesInt, new SdkInitCallback(this, hostActivity, context, bannerLoadHandler, customEventBannerListener));
            // The flag is set as soon as the call returns, so a second request arriving before
            // init finishes takes the runnable path.
            adapterBase.setIsInitialized();
        }
    }

}
