/*
 * Loads and shows WelviTo interstitials for MoPub by sharing a single WelviTo listener adapter
 * with the other WelviTo custom events. loadInterstitial stores the MoPub listener, registers this
 * instance for load events and sets the shared adapter as WelviTo's interstitial listener. If the
 * SDK is marked initialized, it answers at once from ad availability. Otherwise it starts
 * initialization and marks the flag straight away, and the answer for that load comes later
 * through onLoadSuccess or onLoadFail. showInterstitial registers this instance for show events,
 * so that start, close, failure and click callbacks reach the stored listener.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import co.welvito.init.WelviTo;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;

import java.util.Map;

/**
 * Interstitial custom event. WelviTo load and show callbacks arrive through the shared listener
 * adapter and are forwarded to the stored MoPub listener.
 */
public class WelviToCustomEventInterstitial extends CustomEventInterstitial implements SingleListenerAdapterBase.OnSingleListenerLoadEvents, SingleListenerAdapterBase.OnSingleListenerShowEvents {
    /**
     * This field is set on each load; every callback checks it for null because the shared adapter
     * may call back before any load has stored it.
     */
    public CustomEventInterstitialListener customEventInterstitialListener;

    @Override
    public void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> map, Map<String, String> serverExtras) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WelviTo adapter need activity in context parameter");
        }
        this.customEventInterstitialListener = customEventInterstitialListener;
        final WelviToListenerAdapter singleBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        singleBase.addLoadEventsListener(this);
        // The rewarded event passes this same adapter instance, so WelviTo reports events for both
        // ad types through one object.
        WelviTo.setInterstitialListener(singleBase);
        WelviTo.setLogging(true);

        if (singleBase.isInitialized()) {
            // The SDK is resumed with the given Activity before availability is checked.
            WelviTo.onResume((Activity) context);
            // The ad-type string "interstitial" is the same one that onLoadFail compares against.
            if (WelviTo.isAvailableAd("interstitial")) {
                customEventInterstitialListener.onInterstitialLoaded();
            } else {
                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        } else {
            String appId = serverExtras.get("appId");
            String modules = serverExtras.get("modules");
            if (modules == null) {
                // Without modules, no initialization is started and the shared flag stays unset.
                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }
            // Build the SDK module mask from the server-configured module names.
            int modulesMask = 0;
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

            // This call has no completion listener, and the flag is set right after it, so later
            // loads take the initialized path even if the SDK is still starting.
            WelviTo.initializeSDK( (Activity) context, appId, modulesMask);
            singleBase.setIsInitialized();
        }
    }

    @Override
    public void showInterstitial() {
        // Registering this instance before showing routes onStart, onClose, onShowFailed and
        // onClick here.
        SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class).show(this);
        WelviTo.showInterstitialAd();
    }

    @Override
    public void onInvalidate() {
    }


    @Override
    public void onStart() {
        if (customEventInterstitialListener != null) {
            customEventInterstitialListener.onInterstitialShown();
        }
    }

    /**
     * Rewards are ignored for interstitials.
     */
    @Override
    public void onRewardComplete() {
    }

    @Override
    public void onClose() {
        if (customEventInterstitialListener != null) {
            customEventInterstitialListener.onInterstitialDismissed();
        }
    }

    @Override
    public void onShowFailed() {
        // A failure to show is reported through the load-failure callback with NO_FILL.
        if (customEventInterstitialListener != null) {
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public void onLoadSuccess() {
        // Load success is shared by all ad types, so interstitial availability is checked again
        // before MoPub is told.
        if (customEventInterstitialListener != null && WelviTo.isAvailableAd("interstitial")) {
            customEventInterstitialListener.onInterstitialLoaded();
        }
    }

    @Override
    public void onLoadFail(String adType) {
        // Failures for other ad types, such as "reward", are ignored; adType must not be null.
        if (customEventInterstitialListener != null && adType.equals("interstitial")) {
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onClick() {
        if (customEventInterstitialListener != null) {
            customEventInterstitialListener.onInterstitialClicked();
        }
    }
}
