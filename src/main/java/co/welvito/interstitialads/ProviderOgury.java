/*
 * Wraps a Presage interstitial for the provider framework. init starts the Presage SDK with the
 * app id, creates a new interstitial with this object as its callback and loads it. Availability
 * needs a loaded interstitial, and callbacks are forwarded to base-class events. The isFirstInit
 * flag limits how "not available" results are reported, while onAdNotLoaded always reports a load
 * failure.
 */
package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.Map;

public class ProviderOgury extends InterstitialProviderBase implements PresageInterstitialCallback {

    public PresageInterstitial interstitial;
    /**
     * Stays true until the first not-available or not-loaded callback; after that,
     * onAdNotAvailable is ignored.
     */
    public boolean isFirstInit = true;

    public ProviderOgury(String providerName, Map<String, AdProviderDTO> map, InterstitialAdsManager interstitialAdsManager) {
        super(providerName, map, interstitialAdsManager);
    }

    /**
     * Determine is provider SDK is installed
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("io.presage.interstitial.PresageInterstitial");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String adType) {
        // Each init starts the SDK again and replaces any existing interstitial with a new one.
        Presage.getInstance().start(getProvider().getAppId(), activity);
        interstitial = new PresageInterstitial(activity);
        interstitial.setInterstitialCallback(this);
        interstitial.load();
    }

    @Override
    public boolean isAvailable(String adType) {
        return super.isAvailable(adType) && interstitial != null && interstitial.isLoaded();
    }

    @Override
    public void showAd(String adType) {
        if(interstitial == null) {
            showFailed();
        }
        else {
            interstitial.show();
        }
    }

    @Override
    public void stop() {
        interstitial = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // There is no null guard here: RESUME calls initializeProviderSDK even after stop, and
        // DESTROY only drops the reference.
        switch (action) {
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            case DESTROY:
                interstitial = null;
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        loadSuccess();
    }


    @Override
    public void onAdNotAvailable() {
        // Only the first not-available result becomes a load failure, with an empty reason; later
        // ones are dropped.
        if(isFirstInit) {
            isFirstInit = false;
            loadFail("");
        }
    }

    @Override
    public void onAdAvailable() {

    }

    @Override
    public void onAdDisplayed() {
        start();
    }

    @Override
    public void onAdClosed() {
        close();
    }

    @Override
    public void onAdError(int i) {
        // Any error code is reported as a show failure, and the code value is not passed on.
        showFailed();
    }

    @Override
    public void onAdNotLoaded() {
        // Clearing the flag here means a later onAdNotAvailable no longer reports a failure.
        isFirstInit = false;
        loadFail("");
    }
}
