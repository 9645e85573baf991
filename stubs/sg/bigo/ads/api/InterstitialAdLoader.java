// Stand-in for the Bigo Ads SDK: sg.bigo.ads.api.InterstitialAdLoader; loads a placeholder ad bidding 0.2, or no fill when a test made "bigo" fail.
package sg.bigo.ads.api;

import standin.AdNetworkStandIn;

public final class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;

    InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("bigo")) listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "No fill"));
                else listener.onAdLoaded(new InterstitialAd(new Bid(0.2)));
            }
        });
    }

    public static final class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
