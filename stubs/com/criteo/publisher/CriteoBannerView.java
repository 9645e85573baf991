// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.CriteoBannerView; loadAd shows a placeholder banner, or fails when a test made "criteo" fail.
package com.criteo.publisher;

import android.content.Context;
import android.widget.FrameLayout;

import com.criteo.publisher.model.BannerAdUnit;

import standin.AdNetworkStandIn;

public class CriteoBannerView extends FrameLayout {
    private CriteoBannerAdListener listener;

    public CriteoBannerView(Context context, BannerAdUnit adUnit) {
        super(context);
    }

    public void setCriteoBannerAdListener(CriteoBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("criteo")) {
                    listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
                    return;
                }
                removeAllViews();
                addView(AdNetworkStandIn.placeholder(getContext(), "Criteo", "banner"));
                listener.onAdReceived(CriteoBannerView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
