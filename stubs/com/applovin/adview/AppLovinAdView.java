// Stand-in for the AppLovin SDK: com.applovin.adview.AppLovinAdView; loadNextAd shows a placeholder banner, or fails when a test made "applovin" fail.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import standin.AdNetworkStandIn;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void loadNextAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) return;
                if (AdNetworkStandIn.fails("applovin")) {
                    loadListener.failedToReceiveAd(204);
                    return;
                }
                removeAllViews();
                addView(AdNetworkStandIn.placeholder(getContext(), "AppLovin", "banner"));
                loadListener.adReceived(new AppLovinAd() {
                });
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        loadListener = null;
    }
}
