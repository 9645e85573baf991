package co.welvito.nativeads;

/** The app's listener for whether native ads could be loaded. */
public interface OnNativeAdsAvailabilityListener {
    void onAvailable();

    void onError(String error);
}
