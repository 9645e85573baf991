package co.welvito.common;

import android.app.Activity;
import android.content.Context;

import co.welvito.adbanner.BannerAdsManager;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialListener;
import co.welvito.interstitialads.rewarded.RewardedAdValues;
import co.welvito.nativeads.NativeAdsManager;
import co.welvito.nativeads.OnNativeAdsAvailabilityListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * State of the SDK for the app: the current activity, the app key, the settings the server sent
 * (providers per ad type and the waterfall queues), targeting values, GDPR consent and the
 * managers of each module.
 */
public class WelviToContext {
    public WeakReference<Activity> activity = new WeakReference<>(null);
    public Context appContext;
    public String sdkKey;
    public int modules;
    public Map<String, Map<String, AdProviderDTO>> providers = new HashMap<>();
    public Map<String, List<String>> providersQueues = new HashMap<>();
    public Map<String, String> targetingParams = new HashMap<>();
    public boolean gdprApplicable;
    public GDPRUserConsent gdprUserConsent = GDPRUserConsent.UNDEFINED;
    public boolean mute;
    public boolean moderated;
    public boolean waterFallInitialized;
    public RewardedAdValues rewardedAdValues = new RewardedAdValues("coins", "1");
    public final BannerAdsManager bannerAdsManager = new BannerAdsManager(this);
    public final Map<String, InterstitialAdsManager> interstitialAdsManagers = new HashMap<>();
    public NativeAdsManager nativeAdsManager;
    public InterstitialListener interstitialListener;
    public OnNativeAdsAvailabilityListener onNativeAdsAvailabilityListener;

    /**
     * Reads the settings answer: {"gdpr": bool, "moderated": bool, "mute": bool,
     * "reward": {"name", "value"}, "providers": {name: {adType: {...}}}, "queues": {adType: [names]}}.
     */
    public void applySettings(JSONObject json) {
        gdprApplicable = json.optBoolean("gdpr", false);
        moderated = json.optBoolean("moderated", false);
        mute = json.optBoolean("mute", false);
        JSONObject reward = json.optJSONObject("reward");
        if (reward != null)
            rewardedAdValues = new RewardedAdValues(reward.optString("name"), reward.optString("value"));
        providers.clear();
        JSONObject ps = json.optJSONObject("providers");
        if (ps != null) {
            for (Iterator<String> it = ps.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONObject types = ps.optJSONObject(name);
                Map<String, AdProviderDTO> byType = new HashMap<>();
                for (Iterator<String> t = types.keys(); t.hasNext(); ) {
                    String type = t.next();
                    byType.put(type, AdProviderDTO.fromJson(name, types.optJSONObject(type)));
                }
                providers.put(name, byType);
            }
        }
        providersQueues.clear();
        JSONObject qs = json.optJSONObject("queues");
        if (qs != null) {
            for (Iterator<String> it = qs.keys(); it.hasNext(); ) {
                String type = it.next();
                JSONArray a = qs.optJSONArray(type);
                List<String> names = new ArrayList<>();
                for (int i = 0; a != null && i < a.length(); i++) names.add(a.optString(i));
                providersQueues.put(type, names);
            }
        }
        waterFallInitialized = true;
    }

    public Context getContext() {
        Activity a = activity.get();
        return a != null ? a : appContext;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setContext(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (activity != null) appContext = activity.getApplicationContext();
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public Map<String, List<String>> getProvidersQueues() {
        return providersQueues;
    }

    public Map<String, AdProviderDTO> getProvider(String name) {
        return providers.get(name);
    }

    public String getTargetingParam(String key) {
        return targetingParams.get(key);
    }

    public boolean isGDPRApplicable() {
        return gdprApplicable;
    }

    public GDPRUserConsent getGdprUserConsent() {
        return gdprUserConsent;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isModerated() {
        return moderated;
    }

    public boolean isWaterFallInitialized() {
        return waterFallInitialized;
    }

    public BannerAdsManager getBannerAdsManager() {
        return bannerAdsManager;
    }

    public InterstitialListener getInterstitialListener() {
        return interstitialListener;
    }

    public OnNativeAdsAvailabilityListener getOnNativeAdsAvailabilityListener() {
        return onNativeAdsAvailabilityListener;
    }
}
