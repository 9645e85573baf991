/*
 * Connects the WelviTo SDK to the mediation rewarded-ad interfaces. initialize collects an app id
 * and module flags from the configurations and registers this object for load events on the shared
 * WelviToListenerAdapter singleton. It then starts the SDK, or reports success at once if the
 * singleton's flag is already set. loadRewardedAd answers straight away from whether a "reward" ad
 * is available, and showAd passes this object to the singleton before asking the SDK to show. SDK
 * events then reach the listener methods, which forward them to whichever stored callbacks are
 * non-null.
 */
package com.google.android.gms.ads.mediation;

import android.app.Activity;
import android.content.Context;

import co.welvito.init.WelviTo;
import co.welvito.init.WelviToInitializationListener;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;

import com.google.android.gms.ads.AdFormat;

import defpackage.RewardEarnedEvent;

import java.util.List;

/**
 * Rewarded adapter. Load and show events come from the shared WelviToListenerAdapter singleton and
 * are forwarded to the mediation callbacks stored below.
 */
public class WelviToCustomEvent extends Adapter implements WelviToInitializationListener, MediationRewardedAd, SingleListenerAdapterBase.OnSingleListenerLoadEvents, SingleListenerAdapterBase.OnSingleListenerShowEvents{


    /**
     * Non-null only while a load request is open; whichever method answers the request also clears
     * it.
     */
    public MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Returned by onSuccess and stays null until a load succeeds, so show events arriving before
     * that are dropped.
     */
    public MediationRewardedAdCallback rewardedCallback;
    /**
     * Set only after the context and appId checks pass, so onInitializationSuccess and
     * onInitializationFail answer the request that actually started the SDK.
     */
    public InitializationCompleteCallback initCallback;
    private static final String sdkVersion ="1.10.0";

    @Override
    public VersionInfo getSDKVersionInfo() {
        // The dot is escaped because split takes a regular expression. For example, "1.10.0" gives
        // the parts 1, 10 and 0, so the result is major 1, minor 10 and micro 0*100+0 = 0.
        String[] versionStr = sdkVersion.split("\\.");
        int major = Integer.parseInt(versionStr[0]);
        int minor = Integer.parseInt(versionStr[1]);
        // a missing fourth version part counts as 0
        int micro = Integer.parseInt(versionStr[2])*100+(versionStr.length > 3 ? Integer.parseInt(versionStr[3]) : 0);
        return new VersionInfo(major, minor, micro);
    }
    @Override
    public VersionInfo getVersionInfo() {
        // The adapter reports the same version as the SDK.
        return getSDKVersionInfo();
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // The SDK calls below take an Activity, which is why the context is cast at both of them.
        if(!(context instanceof Activity)){
            initializationCompleteCallback.onInitializationFailed("WelviTo SDK requires an Activity context to initialize");
            return;
        }
        String appId = "";
        int ModuleFlags = 0;
        // Each matching format overwrites appId, so the last matching configuration supplies it,
        // while the flags accumulate; for example, a banner configuration plus a rewarded one give
        // MODULE_BANNER|MODULE_REWARDED. If no configuration has one of these four formats, appId
        // stays empty and fails the check below.
        for (MediationConfiguration configuration : list){
            if(configuration.getFormat() == AdFormat.BANNER){
                appId = configuration.getServerParameters().getString("appId");
                ModuleFlags |= WelviTo.MODULE_BANNER;
            }
            if(configuration.getFormat() == AdFormat.INTERSTITIAL){
                appId = configuration.getServerParameters().getString("appId");
                ModuleFlags |= WelviTo.MODULE_INTERSTITIAL;
            }
            if(configuration.getFormat() == AdFormat.NATIVE){
                appId = configuration.getServerParameters().getString("appId");
                ModuleFlags |= WelviTo.MODULE_NATIVE;
            }
            if(configuration.getFormat() == AdFormat.REWARDED){
                appId = configuration.getServerParameters().getString("appId");
                ModuleFlags |= WelviTo.MODULE_REWARDED;
            }
        }
        if(appId.isEmpty()){
            initializationCompleteCallback.onInitializationFailed("WelviTo SDK requires appId");
            return;
        }
        initCallback = initializationCompleteCallback;
        WelviToListenerAdapter welviToListenerAdapter = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        welviToListenerAdapter.addLoadEventsListener(this);
        // The SDK reports to the singleton, not to this object, and the singleton relays the
        // events.
        WelviTo.setInterstitialListener(welviToListenerAdapter);
        // The flag is shared by every adapter using the singleton. Once any of them has started
        // the SDK, this one reports success and does not initialize again.
        if(welviToListenerAdapter.isInitialized()){
            WelviTo.onResume((Activity) context);
            initCallback.onInitializationSucceeded();
        }else {
            // Passing this as the init listener routes the result to onInitializationSuccess or
            // onInitializationFail. The flag is set right after the call returns, without waiting
            // for that result.
            WelviTo.initializeSDK((Activity)context, appId, ModuleFlags, this);
            welviToListenerAdapter.setIsInitialized();
        }
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // Kept only until this request is answered, so later load events cannot answer it again.
        loadCallback = mediationAdLoadCallback;
        // "reward" is the placement name used both here and when showing.
        if(WelviTo.isAvailableAd("reward")){
            rewardedCallback = loadCallback.onSuccess(this);
        }else{
            loadCallback.onFailure("No fill.");
        }
        loadCallback = null;
    }

    @Override
    public void showAd(Context context) {
        // With no ad available, failure is reported only if an earlier load produced
        // rewardedCallback.
        if(WelviTo.isAvailableAd("reward")){
            WelviToListenerAdapter adapterBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
            // This comes before the SDK show call, so the singleton already holds this object when
            // show events start.
            adapterBase.show(this);
            WelviTo.showInterstitialAd("reward");
        }else{
            if(rewardedCallback!=null){
                rewardedCallback.onAdFailedToShow("Ad is unavailable to show.");
            }
        }
    }


    @Override
    public void onInitializationSuccess(int i) {
        // Both init results answer initCallback; the int argument is not used.
        initCallback.onInitializationSucceeded();
    }

    @Override
    public void onInitializationFail(int i) {
        initCallback.onInitializationFailed("WelviTo SDK initialization failed");
    }

    @Override
    public void onClick() {
        if(rewardedCallback!=null){
            rewardedCallback.reportAdClicked();
        }
    }

    @Override
    public void onClose() {
        if(rewardedCallback!=null){
            rewardedCallback.onAdClosed();
        }
    }

    @Override
    public void onLoadSuccess() {
        // The load event carries no placement, so availability of "reward" decides whether it
        // concerns this ad.
        if(loadCallback != null && WelviTo.isAvailableAd("reward")){
            rewardedCallback = loadCallback.onSuccess(this);
            loadCallback = null;
        }
    }

    @Override
    public void onLoadFail(String s) {
        // Failures for other placements are ignored, which leaves the request open.
        if(loadCallback != null && s.equals("reward")){
            loadCallback.onFailure("No fill.");
            loadCallback = null;
        }
    }

    @Override
    public void onStart() {
        if(rewardedCallback != null){
            // A start event is reported as three callbacks: opened, video start and impression, in
            // that order.
            rewardedCallback.onAdOpened();
            rewardedCallback.onVideoStart();
            rewardedCallback.reportAdImpression();
        }
    }

    @Override
    public void onShowFailed() {
        if(rewardedCallback != null){
            rewardedCallback.onAdFailedToShow("No fill.");
        }
    }

    @Override
    public void onRewardComplete() {
        if(rewardedCallback != null){
            // Each completion event grants a reward built from this adapter.
            rewardedCallback.onUserEarnedReward(new RewardEarnedEvent(this));
        }
    }
}
