/*
 * Serves opt-in rewarded video through the Presage SDK. Each init starts the SDK with the
 * provider's app id, builds a new video configured with the app key, registers this object as its
 * callback and loads it. The callbacks map to the base events, and isFirstInit limits how often a
 * not-available result is reported.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialProviderBase;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.Map;

public class ProviderOgury extends InterstitialProviderBase implements PresageOptinVideoCallback {

    public PresageOptinVideo video;
    /**
     * Starts true and is only ever set to false. It gates the loadFail report in onAdNotAvailable.
     */
    public boolean isFirstInit = true;

    public ProviderOgury(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager) {
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("io.presage.interstitial.optinvideo.PresageOptinVideo");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String scope) {
        // The SDK is started before the video is created; both happen on every init.
        Presage.getInstance().start(this.getProvider().getAppId(), activity);
        video = new PresageOptinVideo(activity, new AdConfig(this.getProvider().getAppKey()));
        video.setOptinVideoCallback(this);
        video.load();
    }

    @Override
    public boolean isAvailable(String scope) {
        // Also false after stop or DESTROY, since both clear the video.
        return super.isAvailable(scope) && video != null && video.isLoaded() ;
    }

    @Override
    public void showAd(String scope) {
        if (video == null) {
            showFailed();
        } else {
            video.show();
        }
    }

    @Override
    public void stop() {
        // Only drops the reference; no SDK cleanup is called.
        video = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // There is no null guard, so RESUME re-runs initialization even when no video exists.
        switch (action) {
            case STOP: break;
            case PAUSE: break;
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            case DESTROY:
                video = null;
                break;
        }
    }

    @Override
    public void onAdAvailable() {
    }

    @Override
    public void onAdLoaded() {
        loadSuccess();
    }

    @Override
    public void onAdNotAvailable() {
        // The first not-available result reports loadFail with an empty message. Any later one, or
        // any after a not-loaded result, is ignored.
        if (isFirstInit) {
            isFirstInit = false;
            loadFail("");
        }
    }

    @Override
    public void onAdNotLoaded() {
        // Not-loaded results always report loadFail, and they also end the first-init window.
        isFirstInit = false;
        loadFail("");
    }

    @Override
    public void onAdDisplayed() {
        start();
    }

    @Override
    public void onAdError(int i) {
        // An ad error is reported as a show failure, not a load failure.
        showFailed();
    }

    @Override
    public void onAdClosed() {
        close();
    }

    @Override
    public void onAdRewarded(RewardItem rewardItem) {
        rewardComplete();
    }
}
