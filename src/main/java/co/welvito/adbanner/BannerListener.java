package co.welvito.adbanner;

/** The app's listener for a BannerAdContainer; called on the UI thread. */
public interface BannerListener {
    void onBannerLoad();

    void onBannerFailedToLoad();

    void onBannerFailedToLoadProvider(String provider);

    void onBannerClicked();
}
