/*
 * Adapts the in-house interstitial ad class to the provider framework, passing this object as its
 * event listener. init creates the ad only once, using the base class's ad type. When the context
 * says GDPR applies, it also sets the consent flag. Events from the ad, including reward
 * completion, go to the matching base-class callbacks. stop clears the instance so that the next
 * init builds a new one.
 */
package co.welvito.interstitialads;

import android.app.Activity;

import co.welvito.ads.rtb.InterstitialAdEventListener;
import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.inhouse.InterstitialAd;

import java.util.Map;

public class ProviderInHouse extends InterstitialProviderBase implements InterstitialAdEventListener {

    public InterstitialAd mInterstitialAd = null;

    public ProviderInHouse(String providerName, Map<String, AdProviderDTO> map, InterstitialAdsManager interstitialAdsManager) {
        super(providerName, map, interstitialAdsManager);
    }

    /**
     * Determine is provider SDK is installed
     */
    public static boolean isProviderInstalled()
    {
        try
        {
            Class.forName("co.welvito.inhouse.InterstitialAd");
            return true;
        }
        catch( ClassNotFoundException ignored )
        {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String adType) {
        // While an instance exists, repeated init calls do nothing. The adType argument is unused;
        // the type comes from getAdType.
        if( mInterstitialAd == null )
        {
            mInterstitialAd = new InterstitialAd(activity, getAdType(), this);

            final WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();

            if( welviToContext.isGDPRApplicable() )
            {
                // Only NOT_CONSENT maps to false; any other GDPRUserConsent value is passed as
                // true. When GDPR does not apply, no consent is set at all.
                mInterstitialAd.setGdprConsent( welviToContext.getGdprUserConsent() != GDPRUserConsent.NOT_CONSENT );
            }
        }
    }

    @Override
    public boolean isAvailable(String adType) {
        return super.isAvailable(adType) && mInterstitialAd != null && mInterstitialAd.isReadyToShow();
    }

    @Override
    public void showAd(String adType) {
        // Without an instance, the failure is reported through showFailed instead of throwing.
        if( mInterstitialAd == null )
        {
            showFailed();
        }
        else
        {
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void stop() {
        mInterstitialAd = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Ignored after stop. RESUME goes to the ad's own resume with the given activity rather
        // than through initializeProviderSDK.
        if( mInterstitialAd == null )
        {
            return;
        }

        switch( action )
        {
            case RESUME:
                mInterstitialAd.resume(activity);
                break;
        }
    }

    // ---- Implements: InterstitialAdEventListener

    @Override
    public void onAdLoadSuccess(int warnings) {
        loadSuccess();
    }

    @Override
    public void onAdLoadFailure(String reason) {
        loadFail(reason);
    }

    @Override
    public void onAdShow() {
        start();
    }

    @Override
    public void onAdShowFailed() {
        showFailed();
    }

    @Override
    public void onAdClick() {
        click();
    }

    @Override
    public void onAdRewardComplete() {
        // Reward completion is passed on to the base class's rewardComplete.
        rewardComplete();
    }

    @Override
    public void onAdClose() {
        close();
    }
}
