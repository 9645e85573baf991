// Stand-in for the InMobi SDK: com.inmobi.ads.InMobiNative; placeholder assets, or no fill when a test made "inmobi" fail.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.NativeAdEventListener;

import standin.AdNetworkStandIn;

public class InMobiNative {
    private final NativeAdEventListener listener;
    public String keywords;
    public boolean clicked;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("inmobi")) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                    return;
                }
                listener.onAdReceived(InMobiNative.this);
                listener.onAdLoadSucceeded(InMobiNative.this);
            }
        });
    }

    public String getAdTitle() {
        return "InMobi native ad";
    }

    public String getAdDescription() {
        return "Placeholder ad body";
    }

    public String getAdCtaText() {
        return "Open";
    }

    public float getAdRating() {
        return 4f;
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdLandingPageUrl() {
        return null;
    }

    public void reportAdClickAndOpenLandingPage() {
        clicked = true;
        listener.onAdClicked(this);
    }
}
