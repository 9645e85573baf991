/*
 * Serves rewarded video through the Smaato SDK as a real-time bidding provider. init builds a
 * RewardedVideo for the current activity, sets the publisher and ad space ids and optional user
 * targeting from WelviToContext, and starts an asynchronous load. Readiness and load failure go to
 * the base RTB success and failure hooks instead of loadSuccess and loadFail. The private destroy
 * only drops the video reference. It runs on load failure, close, landing-page opening and the
 * DESTROY action, so the next init builds a new video.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.interstitialads.InterstitialAdsManager;
import co.welvito.interstitialads.InterstitialProviderBase;

import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.RewardedVideoListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProviderSmaato extends InterstitialProviderBase implements RewardedVideoListener {

    /**
     * Holds the activity from the last rebuild; showAd reuses it to re-run provider initialization
     * after showing.
     */
    public WeakReference<Activity> mActivity = new WeakReference<>(null);
    public RewardedVideo rewardedVideo;

    public ProviderSmaato(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager){
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.smaato.soma.video.RewardedVideo");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isRTB() {
        // Marks this provider as bidding-based; its load results go through successInitRTBProvider
        // and failureInitRTBProvider.
        return true;
    }

    @Override
    public void init(Activity activity, String scope) {
        Activity oldActivity = mActivity.get();
        // Rebuild when the activity was collected or replaced, or after destroy cleared the video.
        if (oldActivity == null || !oldActivity.equals(activity) || rewardedVideo == null) {
            mActivity = new WeakReference<>(activity);
            destroy();
            rewardedVideo = new RewardedVideo(activity);
            rewardedVideo.setRewardedVideoListener(this);

            // Both ids must be numeric strings. For example, "12345" parses, but "abc" makes
            // Integer.parseInt throw NumberFormatException.
            rewardedVideo.getAdSettings().setPublisherId(Integer.parseInt(getProvider().getAppId()));
            rewardedVideo.getAdSettings().setAdspaceId(Integer.parseInt(getSpaceId(scope)));

            WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();

            String age = welviToContext.getTargetingParam("age");
            String interest = welviToContext.getTargetingParam("interests");
            String keywords = welviToContext.getTargetingParam("keywords");
            String gender = welviToContext.getTargetingParam("gender");
            String latitude = welviToContext.getTargetingParam("latitude");
            String longitude = welviToContext.getTargetingParam("longitude");

            // Each targeting value is applied only when present. Age, latitude and longitude must
            // parse as numbers, or the parse call throws.
            if (age != null) {
                rewardedVideo.getUserSettings().setAge(Integer.parseInt(age));
            }

            if (latitude != null) {
                rewardedVideo.getUserSettings().setLatitude(Double.parseDouble(latitude));
            }

            if (longitude != null) {
                rewardedVideo.getUserSettings().setLongitude(Double.parseDouble(longitude));
            }

            // Gender must match "male" or "female" exactly; any other value leaves it unset.
            if (gender != null && gender.equals("male")) {
                rewardedVideo.getUserSettings().setUserGender(UserSettings.Gender.MALE);
            } else if (gender != null && gender.equals("female")) {
                rewardedVideo.getUserSettings().setUserGender(UserSettings.Gender.FEMALE);
            }

            // The interests value is sent as the search query, and keywords as the keyword list.
            if (interest != null) {
                rewardedVideo.getUserSettings().setSearchQuery(interest);
            }

            if (keywords != null) {
                rewardedVideo.getUserSettings().setKeywordList(keywords);
            }
        }

        // isAvailable here depends only on the base check and a non-null video, so a load starts
        // only when the base check reports false.
        if (!isAvailable(null)) {
            rewardedVideo.asyncLoadNewBanner();
        }
    }

    @Override
    public boolean isAvailable(String scope) {
        // Load state is not consulted; readiness is reported separately through onReadyToShow.
        return super.isAvailable(scope) && rewardedVideo != null;
    }

    @Override
    public void showAd(String scope) {
        if (rewardedVideo == null) {
            showFailed();
        } else {
            rewardedVideo.show();
            // After show, provider initialization is re-run with the stored activity and the same
            // scope. If the activity was collected, nothing more happens.
            Activity activity = mActivity.get();
            if (activity != null) {
                initializeProviderSDK(activity, scope);
            }
        }
    }

    @Override
    public void stop() {
        destroy();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        if (rewardedVideo == null) {
            return;
        }

        // STOP, PAUSE and RESUME do nothing; only DESTROY acts, dropping the video.
        switch (action) {
            case STOP: break;
            case PAUSE: break;
            case RESUME: break;
            case DESTROY:
                destroy();
                break;
        }
    }

    /*
     * RewardedVideoListener
     */
    @Override
    public void onReadyToShow() {
        successInitRTBProvider();
    }

    @Override
    public void onFailedToLoadAd() {
        // The failed video is dropped before the failure is reported, so the next init builds a
        // new one.
        destroy();
        failureInitRTBProvider("");
    }

    @Override
    public void onWillShow() {

    }

    @Override
    public void onWillClose() {
        // The video is dropped before close is reported, so isAvailable is already false at that
        // point.
        destroy();
        close();
    }

    @Override
    public void onFirstQuartileCompleted() {

    }

    @Override
    public void onSecondQuartileCompleted() {

    }

    @Override
    public void onThirdQuartileCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {
        start();
    }

    @Override
    public void onWillOpenLandingPage() {
        // As on close, the video is dropped before the click is reported.
        destroy();
        click();
    }

    @Override
    public void onRewardedVideoCompleted() {
        rewardComplete();
    }

    /*
     * Private methods
     */
    private String getSpaceId(String scope) {
        // A scope with a configured zone uses that zone as the ad space id; with no zone, the app
        // key is used instead.
        String zone = this.getProvider().getZone(scope);
        return zone != null ? zone : this.getProvider().getAppKey();
    }

    /**
     * Only clears the field; no SDK teardown is called.
     */
    private void destroy() {
        if (rewardedVideo != null) {
            rewardedVideo = null;
        }
    }
}
