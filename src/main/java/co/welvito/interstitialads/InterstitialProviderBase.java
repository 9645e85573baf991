/*
 * Runs the shared lifecycle of interstitial ad provider adapters. It holds one ad type's provider
 * configuration, tracks an initialization state and passes ad events on to the
 * InterstitialAdsManager. initializeProviderSDK posts the subclass's init to the UI thread after
 * an API-level check, and the subclass then reports through loadSuccess or loadFail, which update
 * the state and notify the manager. Failure paths move the state to 2 and call
 * startInitializationNextProvider only when the state was not already 2, so the manager can go on
 * to the next provider. The base isAvailable is true only in state 3, and subclasses add their own
 * SDK readiness checks on top.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.os.Build;

import co.welvito.common.AdProviderDTO;
import co.welvito.logger.AdsATALog;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class InterstitialProviderBase implements InterstitialProvider {
    public String mAdType = "interstitial";
    public InterstitialAdsManager interstitialAdsManager;
    /**
     * Starts empty, so mActivity.get() returns null until initializeProviderSDK stores an
     * activity, and the RTB callbacks can then pass null to the manager.
     */
    public WeakReference<Activity> mActivity = new WeakReference<>(null);
    public AdProviderDTO providerDTO;
    public Map<String, AdProviderDTO> provider;
    // 0: new, 1: initializing, 2: finished without ad, 3: ad available
    public int initializationState = 0;

    public InterstitialProviderBase(String adType, Map<String, AdProviderDTO> provider, InterstitialAdsManager interstitialAdsManager) {
        mAdType = adType;
        this.provider = provider;
        // Picks this ad type's entry out of the shared map, while the whole map stays in provider
        // so adapters such as AdColony can read other ad types' settings.
        providerDTO = provider.get(adType);
        this.interstitialAdsManager = interstitialAdsManager;
    }

    /**
     * loadFail runs first, so the state is 2 and the next provider may already be starting before
     * the manager hears of the RTB failure.
     */
    public void failureInitRTBProvider(String errorCode) {
        loadFail(errorCode);
        interstitialAdsManager.failureInitRTBProvider(mActivity.get(), this, mAdType);
    }

    @Override
    public void initializeProviderSDK(final Activity activity, final String placement) {
        // Stored before posting, so callbacks that fire later can reach the activity without this
        // adapter keeping it alive.
        mActivity = new WeakReference<>(activity);
        // The call returns at once, and init runs later on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Check the minimum Android version supported by the provider adapter
                if (android.os.Build.VERSION.SDK_INT >= getMinAndroidApiVer()) {
                    try {
                        init(activity, placement);
                        AdsATALog.i(String.format("#PROVIDER =%s=(%s) INSTANTIATED", getProvider().getProviderName(), mAdType));
                        // Only 0 moves to 1, so a result that init already reported synchronously
                        // (2 or 3) is not overwritten.
                        if (initializationState == 0) {
                            initializationState = 1;
                        }
                    }
                    // initializing a provider adapter can throw NoClassDefFoundError or other exceptions
                    catch (Exception e) {
                        // The manager records the crash first, and the state guard keeps the next
                        // provider from being started twice if loadFail already ran.
                        interstitialAdsManager.initializeProviderCrash(InterstitialProviderBase.this);
                        if (initializationState != 2) {
                            initializationState = 2;
                            interstitialAdsManager.startInitializationNextProvider();
                        }
                    } catch (Error e) {
                        interstitialAdsManager.initializeProviderCrash(InterstitialProviderBase.this);
                        if (initializationState != 2) {
                            initializationState = 2;
                            interstitialAdsManager.startInitializationNextProvider();
                        }
                    }
                } else {
                    // Below the minimum API, init is never called. With the default of 14, a
                    // device on API 10 logs that the provider supports only android api 14 or
                    // higher.
                    loadFail(String.format("%s support only android api %s or higher", getProvider().getProviderName(), String.valueOf(getMinAndroidApiVer())));
                }
            }
        });
    }

    @Override
    public int getMinAndroidApiVer() {
        // Default minimum, which subclasses may override; ProviderAmazon returns 4.
        return 14;
    }

    @Override
    public boolean isAvailable(String placement) {
        return initializationState == 3;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public String getAdType() {
        return mAdType;
    }

    @Override
    public AdProviderDTO getProvider() {
        return providerDTO;
    }

    @Override
    public int getSupportedGooglePlayServicesMajorVersion() {
        return 10;
    }

    /**
     * Only the first failure advances the manager, and later failures just log. A failure after a
     * success also moves state 3 to 2.
     */
    public void loadFail(String errorCode) {
        if (initializationState != 2) {
            initializationState = 2;
            interstitialAdsManager.startInitializationNextProvider();
        }
        AdsATALog.i(String.format("#PROVIDER =%s=(%s) AD UNAVAILABLE. Error code: %s", getProvider().getProviderName(), mAdType, errorCode));
    }

    public void successInitRTBProvider() {
        loadSuccess();
        interstitialAdsManager.successInitRTBProvider(mActivity.get(), this, mAdType);
    }

    /**
     * Unlike loadFail this has no guard, so each filled request sets state 3 again and notifies
     * the manager, as AdColony does once per zone.
     */
    public void loadSuccess() {
        initializationState = 3;
        interstitialAdsManager.providerLoadedSuccess(this, mAdType);
        AdsATALog.i(String.format("#PROVIDER =%s=(%s) AD AVAILABLE ", getProvider().getProviderName(), mAdType));
        if (interstitialAdsManager.isFirstAdLoad())
            interstitialAdsManager.notifyFirstInterstitialLoad(getProvider().getProviderName());
    }

    public void start() {
        interstitialAdsManager.notifyInterstitialStarted(mAdType, getProvider().getProviderName());
    }

    /**
     * Goes straight to the context's listener rather than through the manager, and with no
     * listener registered the failure is dropped.
     */
    public void showFailed() {
        InterstitialListener interstitialListener = interstitialAdsManager.getWelviToContext().getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onInterstitialFailedToShow(mAdType);
        }
    }

    public void click() {
        interstitialAdsManager.notifyInterstitialClicked(this);
    }


    public void rewardComplete() {
        interstitialAdsManager.notifyRewardedCompleted(getProvider().getProviderName());
    }

    public void close() {
        interstitialAdsManager.notifyInterstitialClosed(mAdType, getProvider().getProviderName());
    }

    /**
     * Called on the UI thread from initializeProviderSDK. Anything it throws is caught there, and
     * the shown adapters report their load results through loadSuccess or loadFail.
     */
    public abstract void init(final Activity activity, String placement);

    @Override
    public int getRtbProviderId() {
        // Non-RTB adapters report 0; ProviderWelviTo returns the id from its load callback.
        return 0;
    }

    @Override
    public int getInitializationState() {
        return initializationState;
    }

    @Override
    public boolean isRTB() {
        return false;
    }
}
