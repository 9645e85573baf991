package co.welvito.init;

import android.app.Activity;
import android.net.Uri;

import co.welvito.adbanner.WelviToBanner;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.Utilities;
import co.welvito.common.WelviToContext;
import co.welvito.common.WelviToPluginName;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialListener;
import co.welvito.interstitialads.rewarded.RewardedAdValues;
import co.welvito.logger.AdsATALog;
import co.welvito.nativeads.NativeAdsManager;
import co.welvito.requests.RequestManager;

import org.json.JSONObject;

/**
 * Entry point of the WelviTo SDK. initializeSDK asks the SDK server for the app's settings and
 * then starts the modules in the mask: 1 image, 2 video, 4 interstitial, 8 rewarded, 0x10 native,
 * 0x20 banner.
 */
public final class WelviTo {
    public static final int MODULE_IMAGE = 1, MODULE_VIDEO = 2, MODULE_INTERSTITIAL = 4,
            MODULE_REWARDED = 8, MODULE_NATIVE = 0x10, MODULE_BANNER = 0x20;
    public static final String KEY_GDPR_CONSENT = "gdpr_consent";

    public static WelviToContext welviToContext;
    public static boolean loggingEnabled;
    public static boolean testModeEnabled;
    public static WelviToPluginName pluginName;

    public static synchronized WelviToContext getWelviToContext() {
        if (welviToContext == null) welviToContext = new WelviToContext();
        return welviToContext;
    }

    public static WelviToContext getWelviToContextForBanner(WelviToBanner banner) {
        return getWelviToContext();
    }

    public static void initializeSDK(Activity activity, String appKey, int modules) {
        initializeSDK(activity, appKey, modules, null);
    }

    public static void initializeSDK(final Activity activity, String appKey, final int modules, final WelviToInitializationListener listener) {
        final WelviToContext c = getWelviToContext();
        c.setContext(activity);
        c.sdkKey = appKey;
        c.modules = modules;
        String kept = Utilities.readStringLocalData(activity, KEY_GDPR_CONSENT);
        if (!kept.isEmpty()) c.gdprUserConsent = GDPRUserConsent.valueOf(kept);
        Uri.Builder b = RequestManager.baseUrlBuilder(activity, "settings", modules);
        if (b != null) {
            b.appendQueryParameter("key", appKey);
            if (pluginName != null) b.appendQueryParameter("plugin", pluginName.getValue());
        }
        RequestManager.getAsync(b == null ? null : b.build().toString(), new RequestManager.Callback() {
            @Override
            public void onResponse(int code, String body) {
                try {
                    if (code != 200 || body == null) throw new IllegalStateException("settings: HTTP " + code);
                    c.applySettings(new JSONObject(body));
                } catch (Exception e) {
                    AdsATALog.e("WelviToSDK: initialization failed: " + e.getMessage());
                    if (listener != null) listener.onInitializationFail(modules);
                    return;
                }
                startModules(c, activity, modules);
                if (listener != null) listener.onInitializationSuccess(modules);
            }
        });
    }

    static void startModules(WelviToContext c, Activity activity, int modules) {
        if ((modules & MODULE_INTERSTITIAL) != 0 || (modules & MODULE_IMAGE) != 0) startInterstitial(c, activity, "interstitial");
        if ((modules & MODULE_VIDEO) != 0) startInterstitial(c, activity, "video");
        if ((modules & MODULE_REWARDED) != 0) startInterstitial(c, activity, "reward");
        if ((modules & MODULE_NATIVE) != 0) {
            c.nativeAdsManager = new NativeAdsManager(c);
            c.nativeAdsManager.createProviderPriorityList();
        }
        if ((modules & MODULE_BANNER) != 0) c.bannerAdsManager.notifyPriorityListCreated();
    }

    static void startInterstitial(WelviToContext c, Activity activity, String adType) {
        InterstitialAdsManager m = c.interstitialAdsManagers.get(adType);
        if (m == null) {
            m = new InterstitialAdsManager(c, adType);
            c.interstitialAdsManagers.put(adType, m);
        }
        m.start(activity);
    }

    public static NativeAdsManager getNativeAdsManager() {
        return getWelviToContext().nativeAdsManager;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        getWelviToContext().interstitialListener = listener;
    }

    public static boolean isAvailableAd(String adType) {
        InterstitialAdsManager m = getWelviToContext().interstitialAdsManagers.get(adType);
        return m != null && m.isAvailable();
    }

    public static void showInterstitialAd() {
        showInterstitialAd("interstitial");
    }

    public static void showInterstitialAd(String adType) {
        InterstitialAdsManager m = getWelviToContext().interstitialAdsManagers.get(adType);
        if (m == null || !m.show()) {
            InterstitialListener l = getWelviToContext().getInterstitialListener();
            if (l != null) l.onInterstitialFailedToShow(adType);
        }
    }

    public static RewardedAdValues getRewardedAdValues() {
        return getWelviToContext().rewardedAdValues;
    }

    public static void setTargetingParam(String key, String value) {
        getWelviToContext().targetingParams.put(key, value);
    }

    /** Keeps the user's answer to the GDPR question; providers read it on their next init. */
    public static void setGdprUserConsent(Activity activity, GDPRUserConsent consent) {
        getWelviToContext().gdprUserConsent = consent;
        Utilities.saveStringLocalData(activity, KEY_GDPR_CONSENT, consent.name());
    }

    public static void onPause(Activity activity) {
        update(ProviderUpdateAction.PAUSE, activity);
    }

    public static void onResume(Activity activity) {
        getWelviToContext().setContext(activity);
        update(ProviderUpdateAction.RESUME, activity);
    }

    public static void onDestroy(Activity activity) {
        update(ProviderUpdateAction.DESTROY, activity);
    }

    static void update(ProviderUpdateAction action, Activity activity) {
        for (InterstitialAdsManager m : getWelviToContext().interstitialAdsManagers.values())
            m.updateProvidersSDK(action, activity);
    }

    public static void setLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setTestMode(boolean enabled) {
        testModeEnabled = enabled;
    }

    public static boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public static void registerPluginName(WelviToPluginName name) {
        pluginName = name;
    }
}
