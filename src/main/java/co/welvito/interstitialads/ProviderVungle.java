/*
 * Connects the Vungle SDK to the interstitial provider flow. init sends GDPR consent when it
 * applies and starts the SDK once; the SDK's success callback, onSuccess, then requests ads for
 * the app-key placement and for every configured zone placement. Load results go to the inherited
 * loadSuccess and loadFail, and playback callbacks go to start, rewardComplete, close and
 * showFailed. Zone names become placement ids through getPlacement, which falls back to the app
 * key.
 */
package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public class ProviderVungle extends InterstitialProviderBase
        implements InitCallback, PlayAdCallback {

    /**
     * Replaced on every init; a weak reference, so the provider does not keep the activity alive.
     */
    public WeakReference<Activity> mActivity = new WeakReference<Activity>(null);

    public ProviderVungle(String providerName,
                          Map<String, AdProviderDTO> providerDTOMap,
                          InterstitialAdsManager interstitialAdsManager) {
        super(providerName, providerDTOMap, interstitialAdsManager);
    }

    /**
     * Looks the zone up in the provider's zone map; an unmapped or null zone falls back to the app
     * key. Example: zone "level_end" mapped to "P1" gives "P1", and an unmapped zone gives the app
     * key.
     */
    private String getPlacement(String zoneName) {
        String placementName = getProvider().getZone(zoneName);
        if (placementName == null)
            placementName = getProvider().getAppKey();
        return placementName;
    }

    /**
     * A reflective lookup, so callers can skip this provider when the SDK is not on the classpath,
     * without a NoClassDefFoundError.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.vungle.warren.Vungle");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String zoneName) {

        Activity mActivityOld = mActivity.get();
        mActivity = new WeakReference<Activity>(activity);

        // The SDK is initialized once per process; when it is already up, onSuccess is called
        // directly so ads are still requested.
        if (!Vungle.isInitialized()) {

            WelviToContext welviToContext= interstitialAdsManager.getWelviToContext();

            // Consent is sent only when GDPR applies, and any consent value other than CONSENT is
            // sent as OPTED_OUT.
            if (welviToContext.isGDPRApplicable()) {

                Vungle.updateConsentStatus(
                        (welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT
                        ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT),
                        "");
            }

            // Uses the application context, so the SDK holds no activity; this object receives the
            // InitCallback result.
            Vungle.init(getProvider().getAppId(), activity.getApplicationContext(), this);

        }
        else
            onSuccess();

    }

    @Override
    public boolean isAvailable(String zoneName) {
        // Needs both the inherited check and an ad the SDK has cached for the resolved placement.
        return (super.isAvailable(zoneName) && Vungle.canPlayAd(getPlacement(zoneName)));
    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
        // The reward is reported before close, so the listener sees it while it is still
        // registered.
        if (completed)
            rewardComplete();
        close();
    }

    @Override
    public void onAdStart(String placementReferenceId) {
        start();
    }

    @Override
    public void onError(VungleException throwable) {
        // InitCallback failure: no ad can load, so it is reported as a load failure.
        loadFail(throwable.getMessage());
    }

    @Override
    public void onSuccess() {

        Vungle.loadAd(getProvider().getAppKey(), new LoadAdCallback() {

            @Override
            public void onAdLoad(String id) {
                loadSuccess();
            }

            @Override
            public void onError(String id, VungleException throwable) {
                loadFail(throwable.getMessage());
            }

        });

        // Zone values are placement ids; each configured zone gets its own load request.
        Iterator<Map.Entry<String, String>> iterator = getProvider().getZones().entrySet().iterator();
        Map.Entry<String, String> mapEntry;
        while (iterator.hasNext()) {
            mapEntry = iterator.next();
            Vungle.loadAd(mapEntry.getValue(), new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    loadSuccess();
                }

                @Override
                public void onError(String id, VungleException throwable) {
                    loadFail(throwable.getMessage());
                }
            });

        }

    }

    @Override
    public void showAd(String zoneName) {
        WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
        AdConfig config = new AdConfig();
        // Mute follows the shared context for each show; this object receives the PlayAdCallback
        // events.
        config.setMuted(welviToContext.isMute());
        Vungle.playAd(getPlacement(zoneName), config, this);
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Only DESTROY is handled; other actions are ignored.
        switch (action) {
            case DESTROY:
                stop();
                break;
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public int getSupportedGooglePlayServicesMajorVersion() {
        return 10;
    }

    @Override
    public void onAdEnd(String id) {

    }

    @Override
    public void onAdClick(String id) {

    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onAdLeftApplication(String id) {

    }

    @Override
    public void onError(String id, VungleException e) {
        // PlayAdCallback failure during playback, as opposed to the InitCallback onError above.
        showFailed();
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {

    }
}
