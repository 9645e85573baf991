// Stand-in for the StartApp SDK (com.startapp.android.publish): Banner; it loads on creation and shows a placeholder, or fails when a test made "startapp" fail.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.startapp.android.publish.common.model.AdPreferences;

import standin.AdNetworkStandIn;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity, AdPreferences preferences, BannerListener listener) {
        super(activity);
        this.listener = listener;
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("startapp")) {
                    Banner.this.listener.onFailedToReceiveAd(Banner.this);
                    return;
                }
                addView(AdNetworkStandIn.placeholder(getContext(), "StartApp", "banner"));
                Banner.this.listener.onReceiveAd(Banner.this);
            }
        });
    }

    public void hideBanner() {
        setVisibility(GONE);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
