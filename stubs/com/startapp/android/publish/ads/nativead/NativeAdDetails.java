// Stand-in for the StartApp SDK (com.startapp.android.publish): NativeAdDetails with placeholder assets.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

public class NativeAdDetails {
    private final int index;
    private View registered;

    NativeAdDetails(int index) {
        this.index = index;
    }

    public String getTitle() {
        return "StartApp native ad " + index;
    }

    public String getDescription() {
        return "Placeholder ad body";
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public float getRating() {
        return 4f;
    }

    public void registerViewForInteraction(View view) {
        registered = view;
    }

    public void unregisterView() {
        registered = null;
    }
}
