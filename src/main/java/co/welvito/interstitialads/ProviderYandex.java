/*
 * Connects Yandex interstitials to the provider flow. Each block id (the app id for the default
 * zone, plus each configured zone value) gets its own InterstitialAd in ads, and all of them share
 * this object as their event listener. init rebuilds the ads when the activity changes or the map
 * is empty, then loads every ad that is not yet available, with targeting from the shared context.
 * The callbacks carry no ad, so an event from any block reaches the same inherited load and show
 * notifications. stop destroys and clears every ad, and a RESUME runs initialization again only
 * while ads exist.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.location.Location;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;
import co.welvito.logger.AdsATALog;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProviderYandex extends InterstitialProviderBase implements InterstitialEventListener {

    /**
     * The activity the current ads were built with; init compares against it to decide whether to
     * rebuild.
     */
    public WeakReference<Activity> mActivity = new WeakReference<Activity>(null);

    /**
     * Keyed by block id. A zone whose value equals the app id shares the default entry.
     */
    public Map<String, InterstitialAd> ads = new HashMap<String, InterstitialAd>();

    public ProviderYandex(String providerName,
                          Map<String, AdProviderDTO> providerDTOMap,
                          InterstitialAdsManager interstitialAdsManager) {
        super(providerName, providerDTOMap, interstitialAdsManager);
    }

    /**
     * Resolves the zone to its block id, and a null or unmapped zone to the app id. Returns null
     * before init and after stop.
     */
    private InterstitialAd getAd(String zoneName) {
        String placementName = getProvider().getZone(zoneName);
        if (placementName == null)
            return ads.get(getProvider().getAppId());
        else
            return ads.get(placementName);
    }

    /**
     * A reflective lookup, so a missing SDK is detected without a NoClassDefFoundError.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.yandex.mobile.ads.MobileAds");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void loadNextAd(String zoneName) {

        InterstitialAd ad = getAd(zoneName);
        // No ad exists for this zone before init or after stop, so there is nothing to load.
        if (ad == null)
            return;

        WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
        String paramInterests = welviToContext.getTargetingParam("interests");
        String paramLatitude = welviToContext.getTargetingParam("latitude");
        String paramLongitude = welviToContext.getTargetingParam("longitude");

        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (paramInterests != null)
            adRequestBuilder.withContextQuery(paramInterests);
        // A location is added only when TargetingParam builds one from the latitude and longitude
        // strings.
        Location location = TargetingParam.getLocation(paramLatitude, paramLongitude);
        if (location != null)
            adRequestBuilder.withLocation(location);

        final AdRequest adRequest = adRequestBuilder.build();

        ad.loadAd(adRequest);
    }

    @Override
    public void init(Activity activity, String zoneName) {

        // Rebuild when there is no earlier activity (first call, or it was collected), when the
        // activity differs, or when stop emptied the map. Example: a second init with the same
        // activity and filled ads keeps the objects and only reloads missing ads.
        boolean reinitInterstitialObject = true;

        Activity mActivityOld = mActivity.get();
        if (mActivityOld == null
                || !mActivityOld.equals(activity)
                || ads.size() == 0) {
            mActivity = new WeakReference<Activity>(activity);
        }
        else
            reinitInterstitialObject = false;

        if (reinitInterstitialObject) {

            // Destroys the old ads and clears the map before new ones are built for the new
            // activity.
            stop();

            InterstitialAd ad = new InterstitialAd(activity);
            ad.setBlockId(getProvider().getAppId());
            ad.setInterstitialEventListener(this);
            ads.put(getProvider().getAppId(), ad);

            ads.put(getProvider().getAppId(), ad);

            Iterator<Map.Entry<String, String>> iterator = getProvider().getZones().entrySet().iterator();
            Map.Entry<String, String> mapEntry;
            while (iterator.hasNext()) {
                mapEntry = iterator.next();
                ad = new InterstitialAd(activity);
                ad.setBlockId(mapEntry.getValue());
                ad.setInterstitialEventListener(this);
                ads.put(mapEntry.getValue(), ad);
            }

        }

        // The default zone (null) comes first, then each zone key. A load is requested only where
        // isAvailable is false, and that also covers a false from the inherited check.
        if (!isAvailable(null))
            loadNextAd(null);

        Iterator<Map.Entry<String, String>> iterator = getProvider().getZones().entrySet().iterator();
        Map.Entry<String, String> mapEntry;
        while (iterator.hasNext()) {
            mapEntry = iterator.next();
            if (!isAvailable(mapEntry.getKey()))
                loadNextAd(mapEntry.getKey());
        }

    }

    @Override
    public boolean isAvailable(String zoneName) {
        InterstitialAd ad = getAd(zoneName);
        // A missing ad counts as unavailable, as does one still loading.
        return super.isAvailable(zoneName) && ad != null && ad.isLoaded();
    }

    @Override
    public void onAdClosed() {
        // Logging only; close is reported from onInterstitialDismissed.
        AdsATALog.i("#PROVIDER =YANDEX=(Interstitial) AD CLOSED");
    }

    @Override
    public void onAdLeftApplication() {
        AdsATALog.i("#PROVIDER =YANDEX=(Interstitial) AD LEFT");
    }

    @Override
    public void onAdOpened() {
        AdsATALog.i("#PROVIDER =YANDEX=(Interstitial) AD OPENED");
    }

    @Override
    public void onInterstitialDismissed() {
        close();
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError error) {
        // Any block's failure reports through the same loadFail, with the SDK's description as the
        // message.
        loadFail(error.getDescription());
    }

    @Override
    public void onInterstitialLoaded() {
        loadSuccess();
    }

    @Override
    public void onInterstitialShown() {
        // The show listener gets onStart only when the SDK reports that the ad appeared, not when
        // show is called.
        start();
    }

    @Override
    public void showAd(String zoneName) {
        // A missing ad fails the show at once; otherwise the outcome arrives through the listener
        // callbacks.
        InterstitialAd ad = getAd(zoneName);
        if (ad != null)
            ad.show();
        else
            showFailed();
    }

    @Override
    public void stop() {
        // Every ad is destroyed before the map is cleared; the empty map then makes the next init
        // rebuild.
        Iterator<Map.Entry<String, InterstitialAd>> iterator = ads.entrySet().iterator();
        Map.Entry<String, InterstitialAd> mapEntry;
        while (iterator.hasNext()) {
            mapEntry = iterator.next();
            mapEntry.getValue().destroy();
        }
        ads.clear();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

        // Nothing to resume before init or after stop.
        if (ads.size() == 0)
            return;

        switch (action) {
            case RESUME:
                // A null zone is passed, as for the default zone.
                initializeProviderSDK(activity, null);
                break;
        }

    }

}
