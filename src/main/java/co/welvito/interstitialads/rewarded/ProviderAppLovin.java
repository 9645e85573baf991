/*
 * Serves incentivized interstitials through the AppLovin SDK, with the provider object itself
 * acting as load, reward, playback and display listener. init binds the SDK and one interstitial
 * to the current activity, applies the mute setting, and preloads when nothing is ready. showAd
 * shows the ad on the weakly held activity. Callbacks map to base events: a received or failed
 * load, playback start, a fully watched playback as the reward, and hiding as close; the remaining
 * reward callbacks do nothing.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialProviderBase;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ProviderAppLovin extends InterstitialProviderBase implements AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener, AppLovinAdDisplayListener {

    /**
     * Weak, so the activity can be collected. An empty reference makes the next init redo SDK
     * setup and create a new interstitial.
     */
    public WeakReference<Activity> mActivity = new WeakReference<>(null);
    /**
     * Null until init and after stop; stop only drops the reference.
     */
    public AppLovinIncentivizedInterstitial mInterstitialAd;

    public ProviderAppLovin(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager) {
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.applovin.sdk.AppLovinSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void init(Activity activity, String scope) {
        Activity oldActivity = mActivity.get();
        // Full setup runs when the activity was collected or replaced, or after stop. Otherwise
        // init only checks availability.
        if (oldActivity == null || !oldActivity.equals(activity) || mInterstitialAd == null) {
            mActivity = new WeakReference<>(activity);
            co.welvito.interstitialads.ProviderAppLovin.checkKey(activity);

            // The SDK is initialized before its settings are touched or the interstitial is
            // created. Mute comes from WelviToContext.
            AppLovinSdk.initializeSdk(activity);
            // Settings are reached through the SDK instance for the application context, not the
            // activity.
            AppLovinSdk.getInstance(activity.getApplicationContext())
                    .getSettings()
                    .setMuted(interstitialAdsManager.getWelviToContext().isMute());
            mInterstitialAd = AppLovinIncentivizedInterstitial.create(activity);
        }

        if (!isAvailable(null)) {
            // The provider itself is the load listener, so the outcome arrives in adReceived or
            // failedToReceiveAd.
            mInterstitialAd.preload(this);
        }
    }

    @Override
    public boolean isAvailable(String scope) {
        // False after stop, and false until a preloaded ad is ready to display.
        return super.isAvailable(scope) && mInterstitialAd != null && mInterstitialAd.isAdReadyToDisplay();
    }

    @Override
    public void showAd(String scope) {
        if (mInterstitialAd == null) {
            showFailed();
            return;
        }

        // If the activity has been collected, the ad cannot be shown there, and showFailed is
        // reported instead.
        Activity activity = mActivity.get();
        if (activity != null) {
            // The same object serves as reward, playback and display listener for this show.
            mInterstitialAd.show(activity, this, this, this);
        } else {
            showFailed();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing before init or after stop.
        if (mInterstitialAd != null) {
            mInterstitialAd.dismiss();
        }
    }

    @Override
    public void stop() {
        // No SDK teardown is called; the next init sees null and rebuilds.
        mInterstitialAd = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Only RESUME reacts, and only while an interstitial exists.
        if (mInterstitialAd == null) {
            return;
        }

        switch (action) {
            case DESTROY: break;
            case PAUSE: break;
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            case STOP: break;
        }
    }

    /*
     * AppLovinAdLoadListener
     */
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        loadSuccess();
    }

    @Override
    public void failedToReceiveAd(int i) {
        // The error code is passed on as text; for example, -1 becomes "-1".
        loadFail(String.valueOf(i));
    }

    /*
     * AppLovinAdVideoPlaybackListener
     */
    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        start();
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
        // The flag marks a fully watched video. Only then is the reward reported, so a partial
        // view grants nothing.
        if (b) {
            rewardComplete();
        }
    }

    /*
     * AppLovinAdDisplayListener
     */
    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Hiding the ad is reported as close, whether or not a reward was granted.
        close();
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    /*
     * AppLovinAdRewardListener
     */
    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {

    }

    /**
     * These reward callbacks are empty, so verification, quota, rejection and validation results
     * do not change what is reported.
     */
    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

    }
}
