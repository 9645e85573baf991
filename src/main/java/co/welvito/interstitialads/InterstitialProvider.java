package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

/** One network's adapter in an interstitial, video or rewarded waterfall. */
public interface InterstitialProvider {
    void initializeProviderSDK(Activity activity, String placement);

    int getMinAndroidApiVer();

    boolean isAvailable(String placement);

    void showAd(String placement);

    void stop();

    void dismiss();

    void updateProviderSDK(ProviderUpdateAction action, Activity activity);

    String getAdType();

    AdProviderDTO getProvider();

    int getSupportedGooglePlayServicesMajorVersion();

    int getRtbProviderId();

    int getInitializationState();

    boolean isRTB();
}
