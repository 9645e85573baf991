// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.AdView (old API); loadAd shows a placeholder banner, or fails when a test made "yandex" fail.
package com.yandex.mobile.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdNetworkStandIn;

public class AdView extends FrameLayout {
    private String blockId;
    private AdSize adSize;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("yandex")) {
                    listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
                    return;
                }
                removeAllViews();
                addView(AdNetworkStandIn.placeholder(getContext(), "Yandex", "banner"));
                listener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
