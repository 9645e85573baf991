// Stand-in for the Bigo Ads SDK: sg.bigo.ads.api.InterstitialAd; show runs the placeholder ad's events.
package sg.bigo.ads.api;

import android.app.Activity;

import standin.AdNetworkStandIn;

public class InterstitialAd {
    private final Bid bid;
    private AdInteractionListener listener;
    private boolean shown;

    InterstitialAd(Bid bid) {
        this.bid = bid;
    }

    public Bid getBid() {
        return bid;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener == null) return;
        if (shown) {
            listener.onAdError(new AdError(1004, "Ad was already shown"));
            return;
        }
        shown = true;
        AdNetworkStandIn.shown.add("bigo");
        listener.onAdOpened();
        listener.onAdImpression();
        listener.onAdClosed();
    }
}
