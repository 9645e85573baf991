/*
 * Interstitial custom event built on the WelviTo SDK. requestInterstitialAd registers this object
 * for load events on the shared singleton and points the SDK's listener at it. If the singleton's
 * flag is set, it answers at once from "interstitial" availability. Otherwise it parses an app id
 * and module names from the JSON server parameter, starts the SDK and sets the flag, leaving the
 * answer to onLoadSuccess or onLoadFail. showInterstitial passes this object to the singleton
 * before showing, and lifecycle calls are forwarded to the SDK with the stored context.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import co.welvito.init.WelviTo;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial custom event. It shares the WelviToListenerAdapter singleton and its initialized flag
 * with the other adapters.
 */
public class AdMobCustomEventInterstitial implements CustomEventInterstitial, SingleListenerAdapterBase.OnSingleListenerLoadEvents, SingleListenerAdapterBase.OnSingleListenerShowEvents {

    /**
     * Replaced on every request, so relayed events go to the most recent caller's listener.
     */
    public CustomEventInterstitialListener listener;
    /**
     * Checked to be an Activity on each request, which is what lets the lifecycle methods cast it.
     */
    public Context context;
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        String appId="";
        String modules = "";
        int appModulesInt = 0;
        // A non-Activity context throws instead of reporting a load failure to the listener.
        if(!(context instanceof Activity)) throw new IllegalArgumentException("WelviTo adapter need activity in context parameter");
        this.context = context;
        listener = customEventInterstitialListener;
        WelviToListenerAdapter adapterBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        adapterBase.addLoadEventsListener(this);
        WelviTo.setInterstitialListener(adapterBase);
        WelviTo.setLogging(true);
        if(adapterBase.isInitialized()){
            WelviTo.onResume((Activity) context);
            if (WelviTo.isAvailableAd("interstitial")) {
                listener.onAdLoaded();
            }else{
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }else{
            // On a parse error the stack trace is printed and any field not yet read stays empty.
            // A missing "modules" therefore leaves the flags at 0.
            try {
                JSONObject json = new JSONObject(serverParameter);
                appId = json.getString("appId");
                modules = json.getString("modules");
            }catch (JSONException e){
                e.printStackTrace();
            }
            // Matching is by substring, so separators and order do not matter; for example,
            // "Interstitial,Video" gives MODULE_INTERSTITIAL|MODULE_VIDEO.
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
            // No init listener is passed here, and the flag is set without waiting for the SDK.
            WelviTo.initializeSDK((Activity)context, appId, appModulesInt);
            adapterBase.setIsInitialized();
        }
    }

    @Override
    public void showInterstitial() {
        WelviToListenerAdapter adapterBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        adapterBase.show(this);
        // Unlike the rewarded adapter, no placement name is passed.
        WelviTo.showInterstitialAd();
    }

    @Override
    public void onDestroy() {
        if(context != null){
            WelviTo.onDestroy((Activity) context);
        }
    }

    @Override
    public void onPause() {
        if(context != null){
            WelviTo.onPause((Activity) context);
        }
    }

    @Override
    public void onResume() {
        if(context != null){
            WelviTo.onResume((Activity) context);
        }
    }

    @Override
    public void onClick() {
        if(listener != null){
            listener.onAdClicked();
        }
    }

    @Override
    public void onClose() {
        if(listener != null){
            listener.onAdClosed();
        }
    }

    @Override
    public void onLoadSuccess() {
        // The load event carries no placement, so availability of "interstitial" decides whether
        // to report it.
        if(listener != null && WelviTo.isAvailableAd("interstitial")){
            listener.onAdLoaded();
        }
    }

    @Override
    public void onLoadFail(String s) {
        if(listener != null && s.equals("interstitial")){
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    @Override
    public void onStart() {
        if(listener != null){
            listener.onAdOpened();
        }
    }

    @Override
    public void onRewardComplete() {

    }

    @Override
    public void onShowFailed() {
        // A show failure is reported to the listener as a no-fill load failure.
        if(listener != null){
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
