/*
 * Serves rewarded video through the Facebook Audience Network SDK, with the provider as its
 * listener. Each init creates a new rewarded ad keyed by the provider's app key and starts loading
 * it at once. Load results, impressions, clicks, completion and close are forwarded to the base
 * events. stop destroys the ad and clears the field, while the DESTROY action destroys it but
 * keeps the reference.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialProviderBase;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Map;

public class ProviderFacebook extends InterstitialProviderBase implements RewardedVideoAdListener {

    public RewardedVideoAd rewardedVideoAd;

    public ProviderFacebook(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager) {
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.facebook.ads.RewardedVideoAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String zone) {

        // Test Device Facebook Network
        AdSettings.addTestDevice("56c29dbc09169a18417a80f79a6c4d88");
        AdSettings.addTestDevice("379e2ce0-4742-46e9-908e-c0246b4649db");
        AdSettings.addTestDevice("356b4fce-1560-40fd-8956-ef5403e562a8");

        // A fresh ad replaces the field on every init, even when one already exists.
        rewardedVideoAd = new RewardedVideoAd(activity, getProvider().getAppKey());
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd();
    }

    @Override
    public boolean isAvailable(String zone) {
        // False before a load finishes and after stop clears the field.
        return super.isAvailable(zone) && rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void showAd(String zone) {
        // Shows without checking load state; the outcome arrives through the listener methods.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        } else {
            showFailed();
        }
    }

    @Override
    public void stop() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        if (rewardedVideoAd == null) {
            return;
        }

        switch (action) {
            case STOP: break;
            case PAUSE: break;
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            case DESTROY:
                // Unlike stop, this leaves the reference set.
                rewardedVideoAd.destroy();
                break;
        }
    }

    /*
     * RewardedVideoAdListener
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Every error callback is reported as a load failure carrying the SDK's message text.
        loadFail(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loadSuccess();
    }

    @Override
    public void onAdClicked(Ad ad) {
        click();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The logged impression is used as the start event.
        start();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The reward is reported only on completion, so closing before the end never reaches
        // rewardComplete.
        rewardComplete();
    }

    @Override
    public void onRewardedVideoClosed() {
        close();
    }
}
