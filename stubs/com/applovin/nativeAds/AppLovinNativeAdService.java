// Stand-in for the AppLovin SDK: com.applovin.nativeAds.AppLovinNativeAdService; loads placeholder native ads, or fails (204) when a test made "applovin" fail.
package com.applovin.nativeAds;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetworkStandIn;

public class AppLovinNativeAdService {
    public AppLovinNativeAdService(Context context) {
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("applovin")) {
                    listener.onNativeAdsFailedToLoad(204);
                    return;
                }
                List<AppLovinNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) ads.add(new AppLovinNativeAd(i + 1));
                listener.onNativeAdsLoaded(ads);
            }
        });
    }
}
