package co.welvito.interstitialads;

/**
 * The one InterstitialListener the mediation adapters share: it turns SDK events into the load and
 * show events of SingleListenerAdapterBase, and remembers that one of them started the SDK.
 */
public class WelviToListenerAdapter extends SingleListenerAdapterBase implements InterstitialListener {
    public static WelviToListenerAdapter instance;

    public boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public void setIsInitialized() {
        initialized = true;
    }

    @Override
    public void onFirstInterstitialLoad(String adType, String provider) {
        loadSuccess();
    }

    @Override
    public void onInterstitialLoadFailed(String adType) {
        loadFail(adType);
    }

    @Override
    public void onInterstitialStarted(String adType, String provider) {
        start();
    }

    @Override
    public void onInterstitialClicked(String adType, String provider) {
        click();
    }

    @Override
    public void onInterstitialClosed(String adType, String provider) {
        close();
    }

    @Override
    public void onInterstitialFailedToShow(String adType) {
        showFailed();
    }

    @Override
    public void onRewardedCompleted(String adType, String provider) {
        rewardComplete();
    }
}
