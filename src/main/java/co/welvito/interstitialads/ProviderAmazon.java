/*
 * Adapts Amazon interstitials. init sets the Amazon app key, writes an IAB GDPR flag into the
 * default shared preferences when GDPR applies, creates or reuses an InterstitialAd for the
 * activity, and loads unless one is ready. adListener passes load results, expand and collapse to
 * the base class, logs dismiss, expire and resize, and replaces mInterstitialAd with the ad that
 * loaded. An ad counts as available only when the base state is 3 and the SDK reports it ready.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.logger.AdsATALog;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProviderAmazon extends InterstitialProviderBase {
    public InterstitialAd mInterstitialAd;
    /**
     * Hides the base class field: init here tracks its own activity, separate from the one
     * initializeProviderSDK stores.
     */
    public WeakReference<Activity> mActivity = new WeakReference<>(null);

    public ProviderAmazon(String adType, Map<String, AdProviderDTO> provider, InterstitialAdsManager interstitialAdsManager) {
        super(adType, provider, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.amazon.device.ads.InterstitialAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getMinAndroidApiVer() {
        // Lower than the base default of 14, so this adapter is tried on API 4 and up.
        return 4;
    }

    public DefaultAdListener adListener = new DefaultAdListener() {
        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            super.onAdLoaded(ad, adProperties);
            // The loaded ad replaces the stored reference before loadSuccess, so isAvailable
            // checks the instance that actually loaded.
            mInterstitialAd = (InterstitialAd) ad;
            loadSuccess();
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError e) {
            super.onAdFailedToLoad(ad, e);
            // The SDK's error message stands in as the error code text.
            loadFail(e.getMessage());
        }

        @Override
        public void onAdExpanded(Ad ad) {
            super.onAdExpanded(ad);
            // Expanding the ad counts as a click, and collapsing it counts as a close.
            click();
        }

        @Override
        public void onAdCollapsed(Ad ad) {
            super.onAdCollapsed(ad);
            close();
        }

        @Override
        public void onAdDismissed(Ad ad) {
            super.onAdDismissed(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Interstitial) AD DISMISSED.");
        }

        @Override
        public void onAdExpired(Ad ad) {
            super.onAdExpired(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Interstitial) AD EXPIRED.");
        }

        @Override
        public void onAdResized(Ad ad, Rect rect) {
            super.onAdResized(ad, rect);
            AdsATALog.i("#PROVIDER =AMAZON=(Interstitial) AD RESIZED.");
        }
    };

    @Override
    public void init(final Activity activity, String placement) {
        // Set on each init, before any ad object is created.
        AdRegistration.setAppKey(getProvider().getAppKey());

        final WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
        /* GDPR consent */
        if (welviToContext.isGDPRApplicable()) {
            // The flag is written as "1" whenever GDPR applies; the consent value itself is not
            // read here, and apply() saves it asynchronously.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // The string "IABConsent_SubjectToGDPR" is based on IAB's recommended key.
            prefsEditor.putString("IABConsent_SubjectToGDPR", "1");
            prefsEditor.apply();
        }

        Activity oldActivity = mActivity.get();
        // Recreates the ad on the first run, for a different activity or after stop; otherwise the
        // existing object is kept.
        if (oldActivity == null || !oldActivity.equals(activity) || mInterstitialAd == null) {
            mActivity = new WeakReference<>(activity);
            // Create the InterstitialAd
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setListener(adListener);
        }

        // Loads only when no ready ad is marked available, so an init run again on resume does not
        // replace a ready ad.
        if (!isAvailable(null))
            mInterstitialAd.loadAd();
    }

    @Override
    public boolean isAvailable(String placement) {
        return super.isAvailable(placement) && mInterstitialAd != null && mInterstitialAd.isReady();
    }

    @Override
    public void stop() {
        mInterstitialAd = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // On resume, only an adapter that was set up and not stopped is reinitialized.
        if (mInterstitialAd == null)
            return;
        switch (action) {
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAd(String placement) {
        // showAd is called without checking isReady; with no ad object the failure goes to the
        // app's listener.
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        } else {
            showFailed();
        }
    }
}
