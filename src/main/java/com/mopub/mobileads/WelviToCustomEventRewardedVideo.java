/*
 * Bridges WelviTo rewarded ads to MoPubRewardedVideoManager, which receives every report keyed by
 * this class and the "welvito" id. checkAndInitializeSdk registers this instance with the shared
 * listener adapter and returns true only if the SDK was already marked initialized. Otherwise it
 * starts initialization, sets the flag and returns false. loadWithSdkInitialized answers straight
 * away from "reward" availability, and later load results arrive through onLoadSuccess and
 * onLoadFail. showVideo registers this instance for show events, so start, completion, close,
 * failure and click are passed on. A lifecycle listener forwards Activity pause, resume and
 * destroy to the SDK.
 */
package com.mopub.mobileads;

import android.app.Activity;

import co.welvito.init.WelviTo;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;
import co.welvito.interstitialads.rewarded.RewardedAdValues;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

/**
 * Rewarded video custom event. WelviTo load and show callbacks arrive through the shared listener
 * adapter and are forwarded to MoPubRewardedVideoManager under the "welvito" network id.
 */
public class WelviToCustomEventRewardedVideo extends CustomEventRewardedVideo implements SingleListenerAdapterBase.OnSingleListenerLoadEvents, SingleListenerAdapterBase.OnSingleListenerShowEvents {
    /**
     * This one key is the value of getAdNetworkId and the id passed with every
     * MoPubRewardedVideoManager call.
     */
    private final static String KEY = "welvito";

    @Override
    public boolean checkAndInitializeSdk(Activity launcherActivity, Map<String, Object> extras, Map<String, String> serverExtras) throws Exception {
        final WelviToListenerAdapter singleBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        // Adds this instance for load events on every check, before the initialized test.
        singleBase.addLoadEventsListener(this);
        WelviTo.setInterstitialListener(singleBase);
        WelviTo.setLogging(true);
        if (singleBase.isInitialized()) {
            // True is returned only when an earlier WelviTo custom event has already set the
            // shared flag.
            return true;
        } else {
            String appId = serverExtras.get("appId");
            String modules = serverExtras.get("modules");
            // Build the SDK module mask from the server-configured module names.
            int modulesMask = 0;
            // The same substring checks as the other custom events turn module names into mask
            // bits.
            if(modules.contains("Interstitial")){
                modulesMask |= WelviTo.MODULE_INTERSTITIAL;
            }

            if(modules.contains("Image")){
                modulesMask |= WelviTo.MODULE_IMAGE;
            }

            if(modules.contains("Video")){
                modulesMask |= WelviTo.MODULE_VIDEO;
            }

            if(modules.contains("Rewarded")){
                modulesMask |= WelviTo.MODULE_REWARDED;
            }

            if(modules.contains("Banner")){
                modulesMask |= WelviTo.MODULE_BANNER;
            }
            // Initialization runs without a completion listener.
            WelviTo.initializeSDK(launcherActivity, appId, modulesMask);
            // The flag is set as soon as the call returns, not when the SDK reports success.
            singleBase.setIsInitialized();
            // False is returned on the call that starts initialization.
            return false;
        }
    }


    @Override
    public LifecycleListener getLifecycleListener() {
        // Only pause, resume and destroy are passed on to WelviTo; the other lifecycle events do
        // nothing.
        return new LifecycleListener() {
            @Override
            public void onCreate(Activity activity) {

            }

            @Override
            public void onStart(Activity activity) {

            }

            @Override
            public void onPause( Activity activity) {
                WelviTo.onPause(activity);
            }

            @Override
            public void onResume(Activity activity) {
                WelviTo.onResume(activity);
            }

            @Override
            public void onStop(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {
                WelviTo.onDestroy(activity);
            }

            @Override
            public void onRestart(Activity activity) {

            }

            @Override
            public void onBackPressed(Activity activity) {

            }
        };
    }

    @Override
    public String getAdNetworkId() {
        return KEY;
    }

    @Override
    public void onInvalidate() {
    }

    @Override
    public boolean hasVideoAvailable() {
        // Rewarded availability is checked under the ad-type string "reward", separate from
        // "interstitial".
        return WelviTo.isAvailableAd("reward");
    }

    @Override
    public void loadWithSdkInitialized(Activity activity, Map<String, Object> extras, Map<String, String> serverExtras) throws Exception {
        // This reports the availability at the moment of the call; if no reward is ready it
        // reports NO_FILL now, and a later onLoadSuccess may still report success.
        if (WelviTo.isAvailableAd("reward")) {
            MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(WelviToCustomEventRewardedVideo.class, KEY);
        } else {
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(WelviToCustomEventRewardedVideo.class, KEY, MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public void showVideo() {
        // Registering before showing routes onStart, onRewardComplete, onClose, onShowFailed and
        // onClick to this instance; the ad is shown as the "reward" type.
        SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class).show(this);
        WelviTo.showInterstitialAd("reward");
    }

    @Override
    public void onStart() {
        MoPubRewardedVideoManager.onRewardedVideoStarted(WelviToCustomEventRewardedVideo.class, KEY);
    }

    @Override
    public void onRewardComplete() {
        // The reward name and value come from the SDK; the value string is parsed as an int, so
        // "10" gives a reward of 10, and a non-numeric value throws NumberFormatException here.
        RewardedAdValues rewardedAdValues = WelviTo.getRewardedAdValues();
        MoPubRewardedVideoManager.onRewardedVideoCompleted(WelviToCustomEventRewardedVideo.class, KEY, MoPubReward.success(rewardedAdValues.getName(), Integer.parseInt(rewardedAdValues.getValue())));
    }

    @Override
    public void onClose() {
        MoPubRewardedVideoManager.onRewardedVideoClosed(WelviToCustomEventRewardedVideo.class, KEY);
    }

    @Override
    public void onShowFailed() {
        // A show failure is reported as a playback error with NO_FILL.
        MoPubRewardedVideoManager.onRewardedVideoPlaybackError(WelviToCustomEventRewardedVideo.class, KEY, MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onLoadSuccess() {
        // Load success is shared by all ad types, so "reward" availability is checked again before
        // success is reported.
        if (WelviTo.isAvailableAd("reward")) MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(WelviToCustomEventRewardedVideo.class, KEY);
    }

    @Override
    public void onLoadFail(String adType) {
        // Only failures for the "reward" type are passed on; adType must not be null.
        if (adType.equals("reward")) MoPubRewardedVideoManager.onRewardedVideoLoadFailure(WelviToCustomEventRewardedVideo.class, KEY, MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onClick() {
        MoPubRewardedVideoManager.onRewardedVideoClicked(WelviToCustomEventRewardedVideo.class, KEY);
    }
}
