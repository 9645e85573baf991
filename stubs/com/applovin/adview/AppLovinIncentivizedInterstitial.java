// Stand-in for the AppLovin SDK: com.applovin.adview.AppLovinIncentivizedInterstitial; a placeholder rewarded ad played through to the reward.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

import standin.AdNetworkStandIn;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("applovin")) {
                    listener.failedToReceiveAd(204);
                    return;
                }
                ad = new AppLovinAd() {
                };
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener video, AppLovinAdDisplayListener display) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        AdNetworkStandIn.shown.add("applovin");
        display.adDisplayed(shown);
        video.videoPlaybackBegan(shown);
        video.videoPlaybackEnded(shown, 100d, true);
        reward.userRewardVerified(shown, new HashMap<String, String>());
        display.adHidden(shown);
    }

    public void dismiss() {
    }
}
