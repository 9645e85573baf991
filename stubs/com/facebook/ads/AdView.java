// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.AdView; loadAd shows a placeholder banner, or fails when a test made "facebook" fail.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import standin.AdNetworkStandIn;

public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("facebook")) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                    return;
                }
                removeAllViews();
                addView(AdNetworkStandIn.placeholder(getContext(), "Facebook", "banner"), new LayoutParams(-1, -1));
                listener.onAdLoaded(AdView.this);
            }
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
