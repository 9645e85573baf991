// Stand-in for the MoPub SDK: com.mopub.nativeads.StaticNativeAd; counts impressions and clicks.
package com.mopub.nativeads;

import android.view.View;

public class StaticNativeAd extends BaseNativeAd {
    public int impressions, clicks;

    public void recordImpression(View view) {
        impressions++;
    }

    public void handleClick(View view) {
        clicks++;
    }
}
