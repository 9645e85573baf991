package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderLoader;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.WelviToContext;
import co.welvito.logger.AdsATALog;
import co.welvito.logger.LogApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Waterfall of one full-screen ad type ("interstitial", "video" or "reward") over the providers of
 * its queue, highest eCPM first: a provider that fails hands on to the next; after a show closes,
 * the waterfall loads again from the top.
 */
public class InterstitialAdsManager {
    public final WelviToContext welviToContext;
    public final String adType;
    public final List<InterstitialProvider> providers = new ArrayList<>();
    public int providerIndex = 0;
    public boolean firstAdLoad = true;
    public Activity activity;
    public LogApi logApi;

    public InterstitialAdsManager(WelviToContext welviToContext, String adType) {
        this.welviToContext = welviToContext;
        this.adType = adType;
        this.logApi = new LogApi(welviToContext, adType);
    }

    /** Builds the providers of the queue that are installed, and initializes the first one. */
    public void start(Activity activity) {
        this.activity = activity;
        providers.clear();
        List<String> queue = welviToContext.getProvidersQueues().get(adType);
        for (int i = 0; queue != null && i < queue.size(); i++) {
            Map<String, AdProviderDTO> settings = welviToContext.getProvider(queue.get(i));
            if (settings == null || settings.get(adType) == null) continue;
            InterstitialProvider p = createProvider(queue.get(i), settings);
            if (p != null) providers.add(p);
        }
        restart();
    }

    /** Adapter class per provider name; rewarded ads use the rewarded package's where it has one. */
    static final String[] NAMES = {"welvito", "WelviTo", "inhouse", "InHouse", "adcolony", "AdColony", "admob", "AdMob",
            "facebook", "Facebook", "ogury", "Ogury", "applovin", "AppLovin", "smaato", "Smaato", "amazon", "Amazon",
            "criteo", "Criteo", "inmobi", "InMobi", "vungle", "Vungle", "yandex", "Yandex"};

    InterstitialProvider createProvider(String name, Map<String, AdProviderDTO> s) {
        Class<?>[] types = {String.class, Map.class, InterstitialAdsManager.class};
        for (int i = 0; i < NAMES.length; i += 2) {
            if (!NAMES[i].equals(name)) continue;
            InterstitialProvider p = null;
            if (adType.equals("reward"))
                p = ProviderLoader.create("co.welvito.interstitialads.rewarded.Provider" + NAMES[i + 1], types, adType, s, this);
            if (p == null)
                p = ProviderLoader.create("co.welvito.interstitialads.Provider" + NAMES[i + 1], types, adType, s, this);
            return p;
        }
        AdsATALog.i("#ADSMANAGER NOTIFICATION: unknown provider " + name);
        return null;
    }

    void restart() {
        providerIndex = 0;
        firstAdLoad = true;
        initializeCurrent();
    }

    void initializeCurrent() {
        if (providerIndex < providers.size() && activity != null) {
            providers.get(providerIndex).initializeProviderSDK(activity, adType);
        } else {
            AdsATALog.i("#ADSMANAGER NOTIFICATION: There is no available " + adType + " AdProvider.");
            InterstitialListener l = welviToContext.getInterstitialListener();
            if (l != null && !isAvailable()) l.onInterstitialLoadFailed(adType);
        }
    }

    public void startInitializationNextProvider() {
        providerIndex++;
        initializeCurrent();
    }

    public boolean isAvailable() {
        for (InterstitialProvider p : providers)
            if (p.isAvailable(adType)) return true;
        return false;
    }

    /** Shows the ad of the highest available provider; false when none has one. */
    public boolean show() {
        for (InterstitialProvider p : providers) {
            if (p.isAvailable(adType)) {
                p.showAd(adType);
                return true;
            }
        }
        return false;
    }

    public void updateProvidersSDK(ProviderUpdateAction action, Activity activity) {
        if (action == ProviderUpdateAction.RESUME) this.activity = activity;
        for (InterstitialProvider p : providers) {
            try {
                if (p.getInitializationState() != 0) p.updateProviderSDK(action, activity);
            } catch (Throwable t) {
                AdsATALog.e(t.getMessage(), t);
            }
        }
    }

    public WelviToContext getWelviToContext() {
        return welviToContext;
    }

    public boolean isFirstAdLoad() {
        return firstAdLoad;
    }

    public void providerLoadedSuccess(InterstitialProvider provider, String adType) {
        logApi.send(true, false, providers.indexOf(provider), Integer.parseInt(provider.getProvider().getProviderId()),
                provider.getRtbProviderId(), 0, null);
    }

    public void successInitRTBProvider(Activity activity, InterstitialProvider provider, String adType) {
        AdsATALog.i("#ADSMANAGER NOTIFICATION: RTB provider " + provider.getRtbProviderId() + " loaded " + adType);
    }

    public void failureInitRTBProvider(Activity activity, InterstitialProvider provider, String adType) {
        logApi.send(false, false, providers.indexOf(provider), Integer.parseInt(provider.getProvider().getProviderId()),
                provider.getRtbProviderId(), 72414, null);
    }

    public void initializeProviderCrash(InterstitialProvider provider) {
        AdsATALog.i("#ADSMANAGER NOTIFICATION: Provider " + provider.getProvider().getProviderName() + " initialize crash.");
        logApi.send(false, false, -3, Integer.parseInt(provider.getProvider().getProviderId()),
                provider.getRtbProviderId(), 72418, null);
    }

    public void notifyFirstInterstitialLoad(String providerName) {
        firstAdLoad = false;
        InterstitialListener l = welviToContext.getInterstitialListener();
        if (l != null) l.onFirstInterstitialLoad(adType, providerName);
    }

    public void notifyInterstitialStarted(String adType, String providerName) {
        InterstitialListener l = welviToContext.getInterstitialListener();
        if (l != null) l.onInterstitialStarted(adType, providerName);
    }

    public void notifyInterstitialClicked(InterstitialProvider provider) {
        logApi.send(true, true, providers.indexOf(provider), Integer.parseInt(provider.getProvider().getProviderId()),
                provider.getRtbProviderId(), 0, null);
        InterstitialListener l = welviToContext.getInterstitialListener();
        if (l != null) l.onInterstitialClicked(adType, provider.getProvider().getProviderName());
    }

    public void notifyRewardedCompleted(String providerName) {
        InterstitialListener l = welviToContext.getInterstitialListener();
        if (l != null) l.onRewardedCompleted(adType, providerName);
    }

    /** The shown ad is used up: listeners hear of the close, then the waterfall loads anew. */
    public void notifyInterstitialClosed(String adType, String providerName) {
        InterstitialListener l = welviToContext.getInterstitialListener();
        if (l != null) l.onInterstitialClosed(adType, providerName);
        for (InterstitialProvider p : providers) {
            if (p instanceof InterstitialProviderBase && p.getProvider().getProviderName().equals(providerName))
                ((InterstitialProviderBase) p).initializationState = 0;
        }
        restart();
    }
}
