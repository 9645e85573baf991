package co.welvito.interstitialads;

/** The app's listener for full-screen ads; adType is "interstitial", "video" or "reward". */
public interface InterstitialListener {
    void onFirstInterstitialLoad(String adType, String provider);

    void onInterstitialLoadFailed(String adType);

    void onInterstitialStarted(String adType, String provider);

    void onInterstitialClicked(String adType, String provider);

    void onInterstitialClosed(String adType, String provider);

    void onInterstitialFailedToShow(String adType);

    void onRewardedCompleted(String adType, String provider);
}
