// Stand-in for the Unity Ads SDK: UnityBanners; loadBanner hands a placeholder banner to the listener, or an error when a test made "unityads" fail.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

import standin.AdNetworkStandIn;

public final class UnityBanners {
    static IUnityBannerListener listener;
    static View banner;

    public static void setBannerListener(IUnityBannerListener l) {
        listener = l;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("unityads")) {
                    listener.onUnityBannerError("No fill for placement " + placementId);
                    return;
                }
                banner = AdNetworkStandIn.placeholder(activity, "Unity", "banner");
                listener.onUnityBannerLoaded(placementId, banner);
            }
        });
    }

    public static void destroy() {
        if (banner != null && listener != null) listener.onUnityBannerUnloaded(null);
        banner = null;
    }
}
