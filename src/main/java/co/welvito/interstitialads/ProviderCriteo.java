/*
 * Wraps the Criteo SDK as an interstitial provider for the manager's provider framework. init
 * registers the interstitial ad unit with the Criteo builder, adding a 320x50 banner unit when the
 * context holds a "banner" entry for this provider. It then creates a CriteoInterstitial with this
 * object as its listener and starts loading. Availability and showing depend on whether that
 * interstitial has loaded, and the SDK's listener callbacks become the base class's loadSuccess,
 * loadFail, start, close and click calls. stop only drops the reference, after which isAvailable
 * returns false and updateProviderSDK does nothing.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.app.Application;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.criteo.publisher.Criteo;
import com.criteo.publisher.CriteoErrorCode;
import com.criteo.publisher.CriteoInterstitial;
import com.criteo.publisher.CriteoInterstitialAdListener;
import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.AdUnit;
import com.criteo.publisher.model.BannerAdUnit;
import com.criteo.publisher.model.InterstitialAdUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProviderCriteo extends InterstitialProviderBase implements CriteoInterstitialAdListener {

    /**
     * Null before init and after stop; isAvailable and updateProviderSDK check for that state.
     */
    public CriteoInterstitial interstitial;
    public InterstitialAdUnit interstitialAdUnit;

    public ProviderCriteo(String providerName, Map<String, AdProviderDTO> map, InterstitialAdsManager interstitialAdsManager) {
        super(providerName, map, interstitialAdsManager);
    }

    /**
     * Determine is provider SDK is installed
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.criteo.publisher.CriteoInterstitial");
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String adType) {
        final WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
        // Looks up every entry registered under this provider's name, so that a separate "banner"
        // entry, if present, can be declared to the SDK alongside the interstitial.
        final Map<String, AdProviderDTO> provider = welviToContext.getProvider(getProvider().getProviderName());

        final List<AdUnit> adUnits = new ArrayList<>();

        interstitialAdUnit = new InterstitialAdUnit(getProvider().getAppKey());
        adUnits.add(interstitialAdUnit);

        final AdProviderDTO adProviderDTO = provider.get("banner");
        if (adProviderDTO != null) {
            adUnits.add(new BannerAdUnit(adProviderDTO.getAppKey(), new AdSize(320, 50)));
        }

        // Any Throwable from building the Criteo instance is discarded, so the interstitial below
        // is still created and asked to load. The application context is cast to Application
        // because the builder takes one.
        try {
            new Criteo.Builder((Application) activity.getApplicationContext(), getProvider().getAppId()).
                adUnits(adUnits).
                init();
        } catch (Throwable ignored) {}

        interstitial = new CriteoInterstitial(activity, interstitialAdUnit);
        interstitial.setCriteoInterstitialAdListener(this);
        interstitial.loadAd();
    }

    @Override
    public boolean isAvailable(String adType) {
        // A null interstitial, before init or after stop, yields false here instead of throwing.
        return super.isAvailable(adType) && interstitial != null && interstitial.isAdLoaded();
    }

    @Override
    public void showAd(String adType) {
        // With no loaded ad, the failure goes through showFailed and show is not called.
        if (interstitial.isAdLoaded()) {
            interstitial.show();
        } else {
            showFailed();
        }
    }

    @Override
    public void stop() {
        interstitial = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Skipped after stop or before init. Only RESUME is handled; other actions have no effect.
        if (interstitial == null) {
            return;
        }
        switch (action) {
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
        }
    }

    @Override
    public void onAdReceived() {
        loadSuccess();
    }

    @Override
    public void onAdFailedToReceive(CriteoErrorCode criteoErrorCode) {
        loadFail(criteoErrorCode.toString());
    }

    @Override
    public void onAdOpened() {
        start();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        close();
    }

    @Override
    public void onAdClicked() {
        click();
    }
}
