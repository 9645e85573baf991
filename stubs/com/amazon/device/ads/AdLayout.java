// Stand-in for the Amazon Mobile Ads SDK: com.amazon.device.ads.AdLayout; loadAd shows a placeholder banner, or fails when a test made "amazon" fail.
package com.amazon.device.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.AdNetworkStandIn;

public class AdLayout extends FrameLayout implements Ad {
    private DefaultAdListener listener;

    public AdLayout(Activity activity, AdSize size) {
        super(activity);
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("amazon")) {
                    listener.onAdFailedToLoad(AdLayout.this, new AdError("No fill"));
                    return;
                }
                removeAllViews();
                addView(AdNetworkStandIn.placeholder(getContext(), "Amazon", "banner"));
                listener.onAdLoaded(AdLayout.this, new AdProperties());
            }
        });
        return true;
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
