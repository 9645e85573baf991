// Stand-in for the Vungle SDK (warren): com.vungle.warren.Vungle; placements load placeholder ads, or fail when a test made "vungle" fail.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

import standin.AdNetworkStandIn;

public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    static Context context;
    static Consent consent;
    static final Set<String> loaded = new HashSet<>();

    public static boolean isInitialized() {
        return context != null;
    }

    public static void init(String appId, final Context appContext, final InitCallback callback) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                context = appContext;
                callback.onSuccess();
            }
        });
    }

    public static void updateConsentStatus(Consent status, String version) {
        consent = status;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("vungle")) {
                    callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                    return;
                }
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            return;
        }
        AdNetworkStandIn.shown.add("vungle");
        callback.onAdStart(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return loaded.remove(placementId) ? new VungleNativeAd(context) : null;
    }
}
