// Stand-in for the Smaato SOMA SDK: com.smaato.soma.internal.nativead.BannerNativeAd with placeholder assets.
package com.smaato.soma.internal.nativead;

import java.util.ArrayList;
import java.util.List;

public class BannerNativeAd {
    public String getDefaultTitle() {
        return "Smaato native ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad body";
    }

    public String getClickToActionText() {
        return "Open";
    }

    public String getClickToActionUrl() {
        return null;
    }

    public String getDefaultIconImageUrl() {
        return null;
    }

    public String getDefaultMainImageUrl() {
        return null;
    }

    public float getRating() {
        return 0f;
    }

    public List<String> getImpressionTrackers() {
        return new ArrayList<>();
    }
}
