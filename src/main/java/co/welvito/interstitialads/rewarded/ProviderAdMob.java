/*
 * Serves rewarded video through the Google Mobile Ads SDK. init binds the SDK and a single
 * rewarded ad instance to the current activity, then starts a load if nothing is ready. loadNextAd
 * builds a targeted request and uses mLock and mIsRewardedVideoLoading to keep loads from
 * overlapping. The shared adListener clears the loading flag and turns SDK callbacks into the base
 * class events loadSuccess, loadFail, start, close, click and rewardComplete. stop destroys and
 * drops the ad, so the next init builds it again.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialProviderBase;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public class ProviderAdMob extends InterstitialProviderBase{
    /**
     * Null before the first init and after stop; each method here checks it before use.
     */
    public RewardedVideoAd mRewardedAd;
    /**
     * Held weakly so the provider does not keep the activity alive. It starts empty, so the first
     * init always takes the setup branch.
     */
    public WeakReference<Activity> mActivity = new WeakReference<Activity>(null);
    /**
     * True while a loadAd request is outstanding; it is read and written only under mLock.
     */
    public boolean mIsRewardedVideoLoading;
    final public Object mLock = new Object();

    public ProviderAdMob(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager) {
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            // Probes for the SDK class by name, so the check works even when the ads library is
            // not on the classpath.
            Class.forName("com.google.android.gms.ads.reward.RewardedVideoAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts a load only if none is pending. The flag is cleared by the listener's loaded and
     * failed callbacks, and by stop() when the ad is destroyed.
     */
    private void loadNextAd() {
        synchronized (mLock) {
            if (!mIsRewardedVideoLoading) {
                mIsRewardedVideoLoading = true;
                if (mRewardedAd != null) {
                    WelviToContext tp = interstitialAdsManager.getWelviToContext();
                    String strBirthday = tp.getTargetingParam("birthday");
                    String gender = tp.getTargetingParam("gender");
                    String latitude = tp.getTargetingParam("latitude");
                    String longitude = tp.getTargetingParam("longitude");
                    AdRequest.Builder builder = new AdRequest.Builder();

                    // Each targeting value is optional: a null date, a null location, or any
                    // gender other than exactly "male" or "female" leaves that field off the
                    // request.
                    Date date = TargetingParam.birthdayToDate(strBirthday);
                    if (date != null) {
                        builder.setBirthday(date);
                    }

                    // gender codes: 2 = female, 1 = male
                    if (gender != null && gender.equals("female")) {
                        builder.setGender(AdRequest.GENDER_FEMALE);
                    } else if(gender != null && gender.equals("male")) {
                        builder.setGender(AdRequest.GENDER_MALE);
                    }

                    Location location = TargetingParam.getLocation(latitude, longitude);
                    if (location != null) {
                        builder.setLocation(location);
                    }

                    Bundle extras = new Bundle();
                    // The extras bundle is registered under AdMobAdapter, so the flag is delivered
                    // to that adapter's requests.
                    extras.putBoolean("_noRefresh", true);

                    AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    // The app id from the provider settings is passed as the ad unit. The result
                    // arrives asynchronously through adListener, which clears the loading flag.
                    mRewardedAd.loadAd(getProvider().getAppId(), adRequest);
                }
            }
        }
    }

    @Override
    public void init(Activity activity, String scope) {
        Activity oldActivity = mActivity.get();
        // Setup is redone when the activity was collected or replaced, or after stop nulled the
        // ad. A repeated init with the same live activity skips straight to the availability
        // check.
        if (oldActivity == null || !oldActivity.equals(activity) || mRewardedAd == null) {
            mActivity = new WeakReference<Activity>(activity);
            MobileAds.initialize(activity);

            WelviToContext tp = interstitialAdsManager.getWelviToContext();
            // The mute state is applied app-wide before the rewarded instance is fetched.
            MobileAds.setAppMuted(tp.isMute());

            mRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
            // The listener is attached before loadNextAd runs, so the loaded and failed callbacks
            // that clear the loading flag reach this instance.
            mRewardedAd.setRewardedVideoAdListener(adListener);
        }

        // Availability is checked with a null scope. A load is attempted only when no loaded ad
        // exists, and loadNextAd skips it if one is already pending.
        if (!isAvailable(null)) {
            loadNextAd();
        }
    }

    @Override
    public boolean isAvailable(String scope) {
        // Requires the base check, an existing ad and a finished load, so it is false after stop.
        return super.isAvailable(scope) && mRewardedAd != null && mRewardedAd.isLoaded();
    }

    @Override
    public void showAd(String scope) {
        if (mRewardedAd == null) {
            showFailed();
            return;
        }

        // There is no load check here; once the ad exists, outcomes are reported only through the
        // adListener callbacks.
        mRewardedAd.show();
    }

    @Override
    public void stop() {
        // The ad is destroyed with the context from WelviToContext and then nulled. After that
        // isAvailable turns false, showAd fails fast, and the next init creates a new ad.
        if (mRewardedAd != null) {
            mRewardedAd.destroy(interstitialAdsManager.getWelviToContext().getContext());
            mRewardedAd = null;
            synchronized (mLock) {
                mIsRewardedVideoLoading = false;
            }
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Lifecycle events are ignored until an ad exists. Only RESUME acts, re-running provider
        // initialization with the given activity.
        if (mRewardedAd == null) {
            return;
        }

        switch (action) {
            case STOP: break;
            case PAUSE: break;
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            case DESTROY: break;
        }
    }

    public RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            synchronized (mLock) {
                // Cleared under the same lock that loadNextAd uses, so a later loadNextAd may
                // request again.
                mIsRewardedVideoLoading = false;
            }
            loadSuccess();
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
            start();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            close();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            synchronized (mLock) {
                mIsRewardedVideoLoading = false;
            }
            // The numeric SDK error code is passed on as text; for example, code 3 becomes "3".
            String errorMsg = String.valueOf(errorCode);
            loadFail(errorMsg);
        }

        @Override
        public void onRewardedVideoCompleted() {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            // Leaving the application is reported as the click event.
            click();
        }

        @Override
        public void onRewarded(RewardItem reward) {
            // The reward is reported here; onRewardedVideoCompleted does nothing.
            rewardComplete();
        }
    };
}
