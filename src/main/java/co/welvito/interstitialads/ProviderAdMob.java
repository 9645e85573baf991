/*
 * Adapts Google Mobile Ads interstitials. init initializes MobileAds and creates one
 * InterstitialAd for the activity, keeping it while the activity and ad object stay the same, and
 * requests an ad unless one is ready. adListener turns SDK callbacks into base-class events and
 * starts a fresh request after each close. loadNextAd builds the request from the context's
 * birthday, gender and location targeting params. stop drops the ad object, after which showAd
 * reports failure and updateProviderSDK does nothing.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.location.Location;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public final class ProviderAdMob extends InterstitialProviderBase {

    public InterstitialAd mInterstitialAd;
    /**
     * Hides the base class field: init here reads and writes this one, while the base class's
     * initializeProviderSDK and RTB callbacks use their own.
     */
    public WeakReference<Activity> mActivity = new WeakReference<>(null);

    public ProviderAdMob(String adType, Map<String, AdProviderDTO> provider, InterstitialAdsManager interstitialAdsManager) {
        super(adType, provider, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.google.android.gms.ads.InterstitialAd");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * One listener instance is shared by every ad object init creates.
     */
    public AdListener adListener = new AdListener() {

        @Override
        public void onAdClosed() {
            close();
            // A shown ad is spent, so a new request starts right after the close, and a successful
            // load sets state 3 again.
            loadNextAd();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            // The numeric AdMob error code is passed as text, so code 3 becomes "3".
            loadFail(String.valueOf(i));
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app from the ad is counted as a click.
            click();
        }

        @Override
        public void onAdLoaded() {
            loadSuccess();
        }

        @Override
        public void onAdOpened() {
            start();
        }
    };

    private void loadNextAd() {
        // Request ad from provider.
        if (mInterstitialAd != null) {
            // Does nothing when stop has cleared the ad object.
            WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();
            /* Optionally populate a request object with additional targeting parameters */
            String dateOfBirth = welviToContext.getTargetingParam("birthday");
            String gender = welviToContext.getTargetingParam("gender");
            String latitude = welviToContext.getTargetingParam("latitude");
            String longitude = welviToContext.getTargetingParam("longitude");

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            // The birthday is set only when birthdayToDate yields a date.
            Date birthdate = TargetingParam.birthdayToDate(dateOfBirth);
            if (birthdate != null)
                adRequestBuilder.setBirthday(birthdate);

            // Gender: 2 for female, 1 for male
            if (gender != null && gender.equals("female"))
                adRequestBuilder.setGender(AdRequest.GENDER_FEMALE);
            else if (gender != null && gender.equals("male"))
                adRequestBuilder.setGender(AdRequest.GENDER_MALE);

            // Location
            Location location = TargetingParam.getLocation(latitude, longitude);
            if (location != null)
                adRequestBuilder.setLocation(location);

            // Build the request and load the ad.
            AdRequest adRequest = adRequestBuilder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void init(final Activity activity, String placement) {
        Activity oldActivity = mActivity.get();
        // Recreates the ad on the first run, for a different activity or after stop; otherwise the
        // existing ad and any loaded content are kept.
        if (oldActivity == null || !oldActivity.equals(activity) || mInterstitialAd == null) {
            mActivity = new WeakReference<>(activity);
            MobileAds.initialize(activity);
            MobileAds.setAppMuted(interstitialAdsManager.getWelviToContext().isMute());

            // Create the InterstitialAd and set the adUnitId.
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(getProvider().getAppId());
            mInterstitialAd.setAdListener(adListener);
        }
        // No new request is made when an ad is already loaded and marked available, as can happen
        // when init runs again on resume.
        if (!isAvailable(null))
            loadNextAd();
    }

    @Override
    public boolean isAvailable(String placement) {
        return super.isAvailable(placement) && mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    @Override
    public void stop() {
        mInterstitialAd = null;
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // On resume, only an adapter that was set up and not stopped is reinitialized.
        if (mInterstitialAd == null)
            return;
        switch (action) {
            case RESUME:
                initializeProviderSDK(activity, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAd(String placement) {
        // After stop the show fails through the listener; whether an ad is loaded is not checked
        // here.
        if (mInterstitialAd == null) {
            showFailed();
        } else {
            mInterstitialAd.show();
        }
    }
}
