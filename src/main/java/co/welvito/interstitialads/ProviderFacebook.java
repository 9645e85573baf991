/*
 * Wraps the Audience Network interstitial for the provider framework, loading it in init and
 * turning its listener callbacks into base-class events. Each successful load stamps lastLoadDate.
 * isAvailable treats a loaded ad older than CACHE_LIMIT_TIME as stale: it starts a fresh load and
 * reports the provider unavailable until onAdLoaded fires again. stop destroys and drops the ad,
 * after which availability is false and SDK updates are ignored.
 */
package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Date;
import java.util.Map;

public class ProviderFacebook extends InterstitialProviderBase implements InterstitialAdListener {

    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    public static final long CACHE_LIMIT_TIME = 1000 * 60 * 30;
    /**
     * Set at construction and refreshed by onAdLoaded; a cached ad's age is measured from it.
     */
    public Date lastLoadDate = new Date();
    public InterstitialAd interstitialAd;

    private boolean isCacheExpired() {
        Date currentDate = new Date();
        long difference = currentDate.getTime() - lastLoadDate.getTime();
        // The bound is inclusive, so an ad loaded exactly 1,800,000 ms ago counts as expired.
        return difference >= CACHE_LIMIT_TIME;
    }

    public ProviderFacebook(String providerName, Map<String, AdProviderDTO> map, InterstitialAdsManager interstitialAdsManager) {
        super(providerName, map, interstitialAdsManager);
    }

    /**
     * Determine is provider SDK is installed
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.facebook.ads.InterstitialAd");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String adType) {
        // Registers fixed device identifiers in the SDK's test device list before the ad is
        // created.
        AdSettings.addTestDevice("56c29dbc09169a18417a80f79a6c4d88");
        AdSettings.addTestDevice("379e2ce0-4742-46e9-908e-c0246b4649db");
        AdSettings.addTestDevice("356b4fce-1560-40fd-8956-ef5403e562a8");

        interstitialAd = new InterstitialAd(activity, getProvider().getAppKey());

        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public boolean isAvailable(String adType) {
        boolean isAvailable = super.isAvailable(adType) && interstitialAd != null && interstitialAd.isAdLoaded();

        // Example: a load at 10:00 checked at 10:31 gives a difference of 1,860,000 ms, so loadAd
        // is called again and false is returned. Checked at 10:29, the cached ad is reported
        // available.
        if (isAvailable && isCacheExpired()) {
            interstitialAd.loadAd();
            isAvailable = false;
        }

        return isAvailable;
    }

    @Override
    public void showAd(String adType) {
        if (interstitialAd != null) {
            // A Throwable from show is caught and reported as a show failure rather than
            // propagated.
            try {
                interstitialAd.show();
            } catch (Throwable ignored) {
                showFailed();
            }
        } else {
            showFailed();
        }
    }

    @Override
    public void stop() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        if (interstitialAd == null) {
            return;
        }

        switch (action) {
            // DESTROY calls destroy on the SDK ad without clearing the field, unlike stop, which
            // also sets it to null.
            case DESTROY:
                interstitialAd.destroy();
                break;
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
        }
    }

    // ---- Implement InterstitialAdListener

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        start();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        close();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        loadFail(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Restamping here restarts the 30-minute window that isAvailable checks.
        lastLoadDate = new Date();
        loadSuccess();
    }

    @Override
    public void onAdClicked(Ad ad) {
        click();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
