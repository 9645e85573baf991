// Stand-in for the AdColony SDK: com.adcolony.sdk.AdColonyInterstitial; show opens the placeholder ad, rewards (when a reward listener is set) and closes it.
package com.adcolony.sdk;

import standin.AdNetworkStandIn;

public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return used;
    }

    public boolean show() {
        if (used || listener == null) return false;
        used = true;
        AdNetworkStandIn.shown.add("adcolony");
        listener.onOpened(this);
        if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(true));
        listener.onClosed(this);
        return true;
    }

    public boolean cancel() {
        used = true;
        return true;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
