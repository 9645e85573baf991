/*
 * Wraps the StartApp SDK as a banner provider that offers only the 320x50 size. init passes GDPR
 * consent to the SDK and starts it with the app key and id from getBannerForView. It then turns
 * off the splash and automatic interstitial ads and calls loadNextAd. loadNextAd checks
 * eligibility, builds AdPreferences from the targeting parameters, creates a Banner with this
 * class as listener and adds it to mBac straight away. The SDK's callbacks then map onto
 * loadSuccess, failLoad and click, and adView holds the latest banner for adToView and
 * updateProviderSDK.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.init.WelviTo;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.common.model.AdPreferences;

import defpackage.BannerEligibility;

import java.util.HashSet;
import java.util.Set;

public final class ProviderStartApp extends BannerProviderBase
        implements com.startapp.android.publish.ads.banner.BannerListener {

    public com.startapp.android.publish.ads.banner.Banner adView;

    public ProviderStartApp(AdProviderDTO providerDTO) {
        super(providerDTO);
    }

    /**
     * Class.forName on the banner class checks whether the StartApp library is on the classpath
     * without linking to it; a missing class yields false instead of an error.
     */
    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.startapp.android.publish.ads.banner.Banner");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    @Override
    public void adToView() {
        // Returns without change when no banner has been created yet, that is, before loadNextAd
        // has run.
        if (adView == null)
            return;

        LinearLayout.LayoutParams lp_android = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mBac.addView(adView, lp_android);
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> availableSizes = new HashSet<>();
        availableSizes.add(AdSize.BANNER_320x50);
        return availableSizes;
    }

    @Override
    public void init(Context context) {

        AdProviderDTO.BannerSize bannerSize = getBannerForView();

        // When GDPR applies, the same boolean is recorded for all three consent types, each with
        // the current time; any value other than GDPRUserConsent.CONSENT counts as refusal.
        // Outside GDPR no consent is sent.
        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(mBac.manager);
        if (welviToContext.isGDPRApplicable()) {
            boolean consent = welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT;
            StartAppSDK.setUserConsent(context, "ACCESS_FINE_LOCATION", System.currentTimeMillis(), consent);
            StartAppSDK.setUserConsent(context, "ACCESS_COARSE_LOCATION", System.currentTimeMillis(), consent);
            StartAppSDK.setUserConsent(context, "EULA", System.currentTimeMillis(), consent);
        }

        // The context is cast to Activity, so init throws ClassCastException for any other
        // Context.
        StartAppSDK.init((Activity) context, bannerSize.getAppKey(), bannerSize.getAppId(), false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        loadNextAd();
    }


    @Override
    public void loadNextAd() {
        // An ineligible container fails the load with an empty message, and no banner is created.
        if(!BannerEligibility.isEligible(mBac))
        {
            failLoad("");
            return;
        }

        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(mBac.manager);
        String targetingAge=welviToContext.getTargetingParam("age");
        String targetingKeyword=welviToContext.getTargetingParam("keywords");
        String targetingGender=welviToContext.getTargetingParam("gender");
        String targetingLatitude=welviToContext.getTargetingParam("latitude");
        String targetingLongitude=welviToContext.getTargetingParam("longitude");

        AdPreferences adPreferences=new AdPreferences();

        // Latitude and longitude go through Double.parseDouble, so a non-numeric value throws
        // NumberFormatException out of loadNextAd; each coordinate is set on its own.
        if(targetingLatitude!=null)
            adPreferences.setLatitude(Double.parseDouble(targetingLatitude));

        if(targetingLongitude!=null)
            adPreferences.setLongitude(Double.parseDouble(targetingLongitude));

        if(targetingAge!=null)
            adPreferences.setAge(targetingAge);

        if(targetingKeyword!=null)
            adPreferences.setKeywords(targetingKeyword);

        // Gender is matched case-sensitively: "male" and "female" map to the SDK enum, and any
        // other value, such as "Male", leaves gender unset.
        if(targetingGender!=null && targetingGender.equals("male"))
            adPreferences.setGender(SDKAdPreferences.Gender.MALE);
        else if(targetingGender!=null && targetingGender.equals("female"))
            adPreferences.setGender(SDKAdPreferences.Gender.FEMALE);


        // A new Banner is built on every call and replaces the adView reference.
        adView = new com.startapp.android.publish.ads.banner.Banner(welviToContext.getActivity(), adPreferences,this);
        // The banner copies mBac's layout width and height, which may be MATCH_PARENT or
        // WRAP_CONTENT constants rather than pixels, and is given a layout weight of 17.
        int widthParam=mBac.getLayoutParams().width;
        int heightParam=mBac.getLayoutParams().height;

        LinearLayout.LayoutParams lp_android = new LinearLayout.LayoutParams(widthParam,
                heightParam,17.0F);
        mBac.addView(adView, lp_android);
        // Requests a redraw so the newly added banner is drawn.
        mBac.invalidate();
    }

    @Override
    public void onReceiveAd(View view) {
        loadSuccess();
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        failLoad("");
    }

    @Override
    public void onClick(View view) {
        click();
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        if (adView == null)
            return;

        // PAUSE and RESUME hide and show the current banner; DESTROY leaves it as it is.
        switch (action) {
            case DESTROY:
                break;
            case PAUSE:
                adView.hideBanner();
                break;
            case RESUME:
                adView.showBanner();
                break;
        }
    }
}
