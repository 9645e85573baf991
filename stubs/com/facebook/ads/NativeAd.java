// Stand-in for the Facebook Audience Network SDK: com.facebook.ads.NativeAd; loads placeholder assets.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdNetworkStandIn;

public class NativeAd implements Ad {
    public static class Image {
        private final int width, height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final Context context;
    private NativeAdListener listener;
    private boolean loaded;
    private View registered;

    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("facebook")) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                    return;
                }
                loaded = true;
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Facebook native ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad body" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    public Image getAdIcon() {
        return new Image(128, 128);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registered = view;
        mediaView.addView(AdNetworkStandIn.placeholder(context, "Facebook", "native"));
        if (listener != null) listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        registered = null;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
