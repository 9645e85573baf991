/*
 * Adapts the RTB ad classes from co.welvito.ads.rtb. init picks RewardedVideoAd, VideoAd or
 * InterstitialAd by ad type, applies location and GDPR consent from the context, registers this
 * object as the event listener and starts a load. Because the adapter is its own listener, each
 * RTB event maps onto a base-class method. Load results go through the RTB success and failure
 * paths, which also notify the manager, while show, click, reward and close events are forwarded.
 * The provider id from a successful load is kept for getRtbProviderId.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.location.Location;

import co.welvito.ads.rtb.InterstitialAd;
import co.welvito.ads.rtb.InterstitialAdEventListener;
import co.welvito.ads.rtb.RewardedVideoAd;
import co.welvito.ads.rtb.VideoAd;
import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;

import java.util.Map;

public class ProviderWelviTo extends InterstitialProviderBase implements InterstitialAdEventListener {
    public InterstitialAd mInterstitialAd;
    /**
     * Stays 0 until the first successful load and is replaced on each later success.
     */
    public int rtbProviderId = 0;

    public ProviderWelviTo(String adType, Map<String, AdProviderDTO> provider, InterstitialAdsManager interstitialAdsManager) {
        super(adType, provider, interstitialAdsManager);
    }

    /**
     * The RTB classes are imported directly, so no runtime class probe is done.
     */
    public static boolean isProviderInstalled() {
        return true;
    }

    @Override
    public void onAdLoadSuccess(int rtbProviderId) {
        // Stored before successInitRTBProvider, so the id is already set when the manager receives
        // this adapter.
        this.rtbProviderId = rtbProviderId;
        successInitRTBProvider();
    }

    @Override
    public void onAdLoadFailure(String error) {
        failureInitRTBProvider(error);
    }

    @Override
    public void onAdShow() {
        start();
    }

    @Override
    public void onAdClick() {
        click();
    }

    @Override
    public void onAdShowFailed() {
        showFailed();
    }

    @Override
    public void onAdRewardComplete() {
        rewardComplete();
    }

    @Override
    public void onAdClose() {
        close();
    }

    @Override
    public void init(Activity activity, String placement) {
        // "reward" and "video" get dedicated classes; any other type, such as "interstitial", uses
        // the generic class, which also receives the type string.
        if (getAdType().equals("reward")) {
            mInterstitialAd = new RewardedVideoAd(activity, interstitialAdsManager.getWelviToContext().getSdkKey(), getProvider().getOptions());
        } else if (getAdType().equals("video")) {
            mInterstitialAd = new VideoAd(activity, interstitialAdsManager.getWelviToContext().getSdkKey(), getProvider().getOptions());
        } else {
            mInterstitialAd = new InterstitialAd(activity, interstitialAdsManager.getWelviToContext().getSdkKey(), getProvider().getOptions(), getAdType());
        }
        WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
        /* Set additional targeting parameters */
        Location location = TargetingParam.getLocation(welviToContext.getTargetingParam("latitude"),
                welviToContext.getTargetingParam("longitude"));
        // The location is set only when both coordinates yield a Location.
        if (location != null) {
            mInterstitialAd.setLocation(location);
        }

        /* GDPR consent */
        if (welviToContext.isGDPRApplicable())
            mInterstitialAd.setGdprConsent(welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);

        // Registered before load, so the load callbacks reach this adapter.
        mInterstitialAd.setInterstitialAdEventListener(this);
        mInterstitialAd.load();
    }

    @Override
    public boolean isAvailable(String placement) {
        return super.isAvailable(placement) && mInterstitialAd != null && mInterstitialAd.isReadyToShow();
    }

    @Override
    public void stop() {
        mInterstitialAd = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

    }

    @Override
    public void showAd(String placement) {
        // After stop the show fails through the listener; readiness is not checked here.
        if (mInterstitialAd == null) {
            showFailed();
        } else {
            mInterstitialAd.show();
        }
    }

    @Override
    public int getRtbProviderId() {
        return rtbProviderId;
    }

    @Override
    public boolean isRTB() {
        return true;
    }
}
