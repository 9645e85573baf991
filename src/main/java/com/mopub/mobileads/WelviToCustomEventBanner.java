/*
 * Loads a banner by handing MoPub a fresh BannerAdContainer, but only once the WelviTo SDK is
 * known to be initialized. If the shared flag is already set, the container is built and reported
 * at once on the UI thread. Otherwise the server extras' module names become a bit mask,
 * initialization is started with a callback, and the same UI-thread hand-off runs only after that
 * callback reports success. One bridge listener, built before either path, turns WelviTo banner
 * failures and clicks into MoPub banner calls.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import co.welvito.adbanner.BannerAdContainer;
import co.welvito.adbanner.BannerListener;
import co.welvito.init.WelviTo;
import co.welvito.init.WelviToInitializationListener;
import co.welvito.interstitialads.WelviToListenerAdapter;
import co.welvito.interstitialads.SingleListenerAdapterBase;

import java.util.Map;

/**
 * Banner custom event. It initializes WelviTo on first use and gives MoPub a new banner container
 * once the SDK is ready.
 */
public class WelviToCustomEventBanner extends CustomEventBanner {

    /**
     * Each call builds a new container with the given listener already attached; both load paths
     * call it from inside runOnUiThread.
     */
    private BannerAdContainer createBanner(final Context context, BannerListener bannerListener) {
        BannerAdContainer banner = new BannerAdContainer(context);
        banner.setBannerListener(bannerListener);
        return banner;
    }

    @Override
    public void loadBanner(final Context context, final CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // The cast below, runOnUiThread and initializeSDK all need an Activity, so any other
        // Context makes the call throw instead of reporting a failure to MoPub.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WelviTo adapter need activity in context parameter");
        }
        final Activity activity = (Activity) context;
        // Logging is switched on during every load, not only the first.
        WelviTo.setLogging(true);

        // The initialized flag is held by a shared singleton, so whichever WelviTo custom event runs
        // first initializes the SDK for all of them.
        final WelviToListenerAdapter singleListenerBase = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        // onBannerLoad does nothing because MoPub is told the banner is loaded as soon as the
        // container is created, not when WelviTo later fills it.
        final BannerListener bannerListener = new BannerListener() {
            @Override
            public void onBannerLoad() {
            }

            @Override
            public void onBannerFailedToLoad() {
                // A generic load failure is reported to MoPub as NO_FILL.
                customEventBannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
            }

            // Failures that carry a provider string are ignored, so MoPub hears nothing for them.
            @Override
            public void onBannerFailedToLoadProvider(String s) {
            }

            @Override
            public void onBannerClicked() {
                customEventBannerListener.onBannerClicked();
            }
        };

        if (singleListenerBase.isInitialized()) {
            // The container is created and passed to MoPub on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerAdContainer bannerContainer = createBanner(context, bannerListener);
                    customEventBannerListener.onBannerLoaded(bannerContainer);
                }
            });
        } else {
            // A missing appId is not checked here and is passed to initializeSDK as null.
            String appId = serverExtras.get("appId");
            String modules = serverExtras.get("modules");
            // Without modules, initialization never starts and the flag stays unset, so the next
            // load tries again.
            if (modules == null) {
                customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }
            // Build the SDK module mask from the server-configured module names.
            int modulesMask = 0;
            // The checks match substrings, so "Interstitial,Banner" gives 4 | 0x20 = 0x24.
            if (modules.contains("Interstitial")) {
                modulesMask |= WelviTo.MODULE_INTERSTITIAL;
            }

            if (modules.contains("Image")) {
                modulesMask |= WelviTo.MODULE_IMAGE;
            }

            if (modules.contains("Video")) {
                modulesMask |= WelviTo.MODULE_VIDEO;
            }

            if (modules.contains("Rewarded")) {
                modulesMask |= WelviTo.MODULE_REWARDED;
            }

            if (modules.contains("Banner")) {
                modulesMask |= WelviTo.MODULE_BANNER;
            }

            // Unlike the interstitial and rewarded events, this call passes a listener, so the
            // banner waits for the SDK's result before reporting.
            WelviTo.initializeSDK(activity, appId, modulesMask, new WelviToInitializationListener() {
                @Override
                public void onInitializationSuccess(int code) {
                    // The flag is set only once initialization has succeeded.
                    singleListenerBase.setIsInitialized();
                    // The container is built on the UI thread here too, the same way as on the
                    // initialized path.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BannerAdContainer bannerContainer = createBanner(context, bannerListener);
                            customEventBannerListener.onBannerLoaded(bannerContainer);
                        }
                    });
                }

                @Override
                public void onInitializationFail(int code) {
                    // The flag is left unset on failure, so a later load starts initialization
                    // again.
                    customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                }
            });

        }
    }

    @Override
    public void onInvalidate() {
    }
}
