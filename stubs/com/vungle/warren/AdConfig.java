// Stand-in for the Vungle SDK (warren): com.vungle.warren.AdConfig.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { VUNGLE_DEFAULT, VUNGLE_MREC }

    public boolean muted;
    public AdSize adSize = AdSize.VUNGLE_DEFAULT;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
