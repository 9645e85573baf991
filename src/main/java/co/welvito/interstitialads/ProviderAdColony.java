/*
 * Adapts the AdColony SDK for one ad type. init gathers zone ids from the video, interstitial,
 * reward and banner configurations and configures AdColony with all of them, using GDPR options
 * when the context says GDPR applies. It then requests an interstitial for this type's default
 * zone (its app key) and for each of its named zones. Each filled request stores the ad in adMap
 * under its zone id and calls loadSuccess. getAd turns a placement into a zone id, falling back to
 * the default zone, and isAvailable and showAd both read through it. stop cancels and destroys the
 * stored ads, disables the SDK and empties the map.
 */
package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.logger.AdsATALog;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProviderAdColony extends InterstitialProviderBase {
    /**
     * Keyed by AdColony zone id, not by placement name; a zone that fills again replaces its
     * entry.
     */
    public Map<String, AdColonyInterstitial> adMap = new HashMap<>();

    public ProviderAdColony(String adType, Map<String, AdProviderDTO> provider, InterstitialAdsManager interstitialAdsManager) {
        super(adType, provider, interstitialAdsManager);
    }

    /**
     * Probing by class name lets the caller skip this adapter when the AdColony library is not
     * packaged, without hitting linking errors.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.adcolony.sdk.AdColonyInterstitial");
            return true;
        } catch (ClassNotFoundException e1) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String placement) {

        final WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();

        // configure receives the zones of every ad type, not just this adapter's. Each type adds
        // its app key and then its zone values, and banner adds only its app key. For example,
        // video with key "v" and zones {a:"z1"} plus interstitial with key "i" gives
        // ["v","z1","i"].
        List<String> allZones = new ArrayList<>();

        /* video ads */
        AdProviderDTO adProviderDTO = provider.get("video");
        if (adProviderDTO != null) {
            allZones.add(adProviderDTO.getAppKey());
            for (Map.Entry<String, String> item : adProviderDTO.getZones().entrySet()) {
                allZones.add(item.getValue());
            }
        }

        /* interstitial ads */
        adProviderDTO = provider.get("interstitial");
        if (adProviderDTO != null) {
            allZones.add(adProviderDTO.getAppKey());
            for (Map.Entry<String, String> item : adProviderDTO.getZones().entrySet()) {
                allZones.add(item.getValue());
            }
        }

        /* reward ads */
        adProviderDTO = provider.get("reward");
        if (adProviderDTO != null) {
            allZones.add(adProviderDTO.getAppKey());
            for (Map.Entry<String, String> item : adProviderDTO.getZones().entrySet()) {
                allZones.add(item.getValue());
            }
        }

        /* banner ads */
        adProviderDTO = provider.get("banner");
        if (adProviderDTO != null) {
            allZones.add(adProviderDTO.getAppKey());
        }

        if (welviToContext.isGDPRApplicable()) {
            AdColonyAppOptions appOptions = new AdColonyAppOptions();

            // Only CONSENT is encoded as "1"; every other consent value sends "0".
            String consentString = welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT ? "1" : "0";

            appOptions.setGDPRConsentString(consentString);

            appOptions.setGDPRRequired(true);

            AdColony.configure(activity, appOptions, getProvider().getAppId(), allZones.toArray(new String[]{}));
        } else {
            AdColony.configure(activity, getProvider().getAppId(), allZones.toArray(new String[]{}));
        }
        // This type's app key doubles as its default zone id, which getAd falls back to.
        final String zoneId = getProvider().getAppKey();

        // Request an interstitial ad for the first default app zone id
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial interstitial) {
                loadSuccess();
                // Stored under the default zone, so placements with no zone of their own find this
                // ad.
                adMap.put(zoneId, interstitial);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // Only the default zone's miss counts as a provider failure; the named zones below
                // ignore unfilled requests.
                loadFail("onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                start();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                close();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            }
        });

        for (Map.Entry<String, String> item : getProvider().getZones().entrySet()) {
            final Map.Entry<String, String> zoneEntry = item;
            // One request per configured zone; zoneEntry is final so each anonymous listener
            // captures its own zone id.
            AdColony.requestInterstitial(zoneEntry.getValue(), new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial interstitial) {
                    loadSuccess();
                    adMap.put(zoneEntry.getValue(), interstitial);
                }

                // An unfilled named zone leaves the state unchanged.
                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                }

                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    start();
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    close();
                }

                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                }

                @Override
                public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                }
            });
        }
    }

    /**
     * When the configuration has no zone for the placement, the default zone's ad is used.
     */
    private AdColonyInterstitial getAd(String zoneName) {
        String provideZoneValue = getProvider().getZone(zoneName);
        if (provideZoneValue == null) {
            return adMap.get(getProvider().getAppKey());
        } else {
            return adMap.get(provideZoneValue);
        }
    }

    @Override
    public boolean isAvailable(String placement) {
        AdColonyInterstitial mInterstitialAd = getAd(placement);
        // Needs the shared state 3 and a stored, unexpired ad for this placement's zone; an ad
        // held for another zone does not count.
        return super.isAvailable(placement) && mInterstitialAd != null && !mInterstitialAd.isExpired();
    }

    @Override
    public void stop() {
        // Each stored ad is cancelled and destroyed before the SDK is disabled. Clearing the map
        // makes getAd return null and isAvailable false until init runs again.
        for (Map.Entry<String, AdColonyInterstitial> item : adMap.entrySet()) {
            AdColonyInterstitial mInterstitialAd = item.getValue();
            if (mInterstitialAd != null) {
                mInterstitialAd.cancel();
                mInterstitialAd.destroy();
            }
        }
        AdColony.disable();
        adMap.clear();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

    }

    @Override
    public void showAd(String placement) {
        AdColonyInterstitial mInterstitialAd = getAd(placement);
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        } else {
            // With no stored ad for the zone, the failure is logged and passed to the app's
            // listener.
            AdsATALog.i("#PROVIDER =ADCOLONY=(VideoInterstitial) AD UNAVAILABLE.");
            showFailed();
        }
    }
}
