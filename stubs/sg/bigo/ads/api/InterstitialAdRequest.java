// Stand-in for the Bigo Ads SDK: sg.bigo.ads.api.InterstitialAdRequest.
package sg.bigo.ads.api;

public final class InterstitialAdRequest {
    public final String slotId;

    InterstitialAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(slotId);
        }
    }
}
