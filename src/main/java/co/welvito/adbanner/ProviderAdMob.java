/*
 * Wraps a Google Mobile Ads AdView as a banner provider. Each loadNextAd builds a fresh view,
 * sized from mBac's requested size and addressed to the banner's app id, and fills the AdRequest
 * with birthday, gender and location targeting read from the WelviTo context. The SDK callbacks in
 * adListener report back through the base class's failLoad, loadSuccess and click. adToView places
 * the current view into mBac with pixel dimensions, and updateProviderSDK forwards pause, resume
 * and destroy to the view. Once the view is destroyed, both of those methods do nothing until the
 * next load.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;
import co.welvito.init.WelviTo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class ProviderAdMob extends BannerProviderBase {

    /**
     * Replaced on every loadNextAd and set to null by destroy, so every user checks it for null
     * first.
     */
    public AdView adView;

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The numeric SDK error code is passed on as text, so code 3 becomes "3".
            failLoad(String.valueOf(errorCode));
        }

        @Override
        public void onAdLeftApplication() {
            // A click is reported when the ad takes the user out of the app, because no separate
            // click callback is handled here.
            click();
        }

        @Override
        public void onAdLoaded() {
            loadSuccess();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };


    public ProviderAdMob(AdProviderDTO dto) {
        super(dto);
    }

    /**
     * Releases the SDK view and clears the field, so later calls treat the provider as having no
     * view.
     */
    private void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Maps mBac's requested size onto the SDK's fixed sizes. 320x50, and any size other than
     * 300x250 or 728x90, falls back to the standard banner.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        AdSize size = mBac.getSize();
        if (size == AdSize.BANNER_320x50) {
            return com.google.android.gms.ads.AdSize.BANNER;
        } else if (size == AdSize.BANNER_300x250) {
            return com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
        } else if (size == AdSize.BANNER_728x90) {
            return com.google.android.gms.ads.AdSize.LEADERBOARD;
        } else {
            return com.google.android.gms.ads.AdSize.BANNER;
        }
    }

    /**
     * Probes for the SDK class by reflection, so a caller can skip this provider when the library
     * is not on the classpath.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.google.android.gms.ads.AdView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void adToView() {

        if (adView == null) {
            return;
        }

        LinearLayout.LayoutParams llParams = null;
        // A smart banner keeps wrap_content, and every other size is converted from dp to pixels.
        if (adView.getAdSize().equals(com.google.android.gms.ads.AdSize.SMART_BANNER)){
            llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }else {
            DisplayMetrics metrics = mBac.getContext().getResources().getDisplayMetrics();
            float density = metrics.density;

            // For example, a 320x50 banner at density 2.0 gets 640x100 pixels. The cast truncates
            // any fractional pixel.
            llParams = new LinearLayout.LayoutParams((int) (adView.getAdSize().getWidth() * density), (int) (adView.getAdSize().getHeight() * density));
        }
        mBac.addView(adView, llParams);
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> sizes = new HashSet<AdSize>();
        sizes.add(AdSize.BANNER_300x250);
        sizes.add(AdSize.BANNER_320x50);
        sizes.add(AdSize.BANNER_728x90);
        return sizes;
    }

    @Override
    public void init(Context context) {
        loadNextAd();
    }

    @Override
    public void loadNextAd() {

        AdProviderDTO.BannerSize banner = this.getBannerForView();
        // The previous view is destroyed before a new one replaces it, so each load starts with
        // its own view and listener.
        destroy();
        adView = new AdView(mBac.getContext());
        adView.setAdUnitId(banner.getAppId());
        adView.setAdSize(getAdSize());
        adView.setAdListener(adListener);

        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(mBac.manager);
        String birthday= welviToContext.getTargetingParam("birthday");
        String gender = welviToContext.getTargetingParam("gender");
        String latitude =  welviToContext.getTargetingParam("latitude");
        String longitude = welviToContext.getTargetingParam("longitude");

        AdRequest.Builder builder =  new AdRequest.Builder();

        // Birthday is set only when it parses to a date. A missing or unparsable value leaves it
        // out.
        Date bDate = TargetingParam.birthdayToDate(birthday);
        if (bDate != null) {
            builder.setBirthday(bDate);
        }

        // Only the exact lowercase strings "female" and "male" set a gender. Anything else,
        // including null, leaves it unset.
        if (gender != null && gender.equals("female")) {
            builder.setGender(AdRequest.GENDER_FEMALE);
        } else if (gender != null && gender.equals("male")) {
            builder.setGender(AdRequest.GENDER_MALE);
        }

        // Location is added only when latitude and longitude yield a Location object.
        Location location = TargetingParam.getLocation(latitude, longitude);
        if (location != null) {
            builder.setLocation(location);
        }

        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

        // There is nothing to forward when no view exists, for example after DESTROY.
        if (adView == null) {
            return;
        }

        switch (action) {
            case PAUSE:
                adView.pause();
                break;
            case RESUME:
                adView.resume();
                break;
            case DESTROY:
                destroy();
                break;
        }
    }
}
