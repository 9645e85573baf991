/*
 * Serves Yandex banners in 300x250, 320x50 or 728x90. init maps mBac's size onto a Yandex AdSize,
 * falling back to a flexible size, and then calls loadNextAd. Each load destroys the current
 * AdView and builds a new one, using the banner size's app id as its block id. It then adds
 * interests and location targeting to an AdRequest and registers this class for events, so
 * onAdLoaded and onAdFailedToLoad report the outcome. mAdView holds the view that adToView
 * attaches and that updateProviderSDK pauses, resumes or destroys.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.widget.LinearLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;
import co.welvito.init.WelviTo;
import co.welvito.logger.AdsATALog;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class ProviderYandex extends BannerProviderBase implements AdEventListener {


    public AdView mAdView;
    /**
     * Set to flexible in the constructor so it has a value before init chooses the real size.
     */
    public com.yandex.mobile.ads.AdSize mAdSize;

    public ProviderYandex(AdProviderDTO providerDTO) {
        super(providerDTO);
        mAdSize = com.yandex.mobile.ads.AdSize.flexibleSize();
    }

    private void destroy() {

        // Destroys and nulls the view, so repeat calls are harmless and later lifecycle actions
        // find no view.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.yandex.mobile.ads.MobileAds");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    @Override
    public void adToView() {
        if (mAdView == null)
            return;

        LinearLayout.LayoutParams lp_android = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mBac.addView(mAdView, lp_android);
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> availableSizes = new HashSet<>();
        availableSizes.add(AdSize.BANNER_300x250);
        availableSizes.add(AdSize.BANNER_320x50);
        availableSizes.add(AdSize.BANNER_728x90);
        return availableSizes;
    }

    @Override
    public void init(Context context) {
        // Any size value other than the three listed falls through to flexibleSize.
        switch (mBac.getSize()) {
            case BANNER_300x250:
                mAdSize = com.yandex.mobile.ads.AdSize.BANNER_300x250;
                break;
            case BANNER_320x50:
                mAdSize = com.yandex.mobile.ads.AdSize.BANNER_320x50;
                break;
            case BANNER_728x90:
                mAdSize = com.yandex.mobile.ads.AdSize.BANNER_728x90;
                break;
            default:
                mAdSize = com.yandex.mobile.ads.AdSize.flexibleSize();
                break;
        }
        getBannerForView();
        loadNextAd();
    }


    @Override
    public void loadNextAd() {
        AdProviderDTO.BannerSize bannerSize = getBannerForView();
        // The old view is destroyed before the new one is created, so each provider keeps at most
        // one live AdView.
        destroy();

        mAdView = new AdView(mBac.getContext());
        mAdView.setBlockId(bannerSize.getAppId());
        mAdView.setAdSize(mAdSize);
        WelviToContext welviToContext=WelviTo.getWelviToContextForBanner(mBac.manager);

        String targetingInterests=welviToContext.getTargetingParam("interests");
        String targetingLatitude=welviToContext.getTargetingParam("latitude");
        String targetingLongitude=welviToContext.getTargetingParam("longitude");

        AdRequest.Builder builder=new AdRequest.Builder();

        // Interests are sent as the request's context query text.
        if(targetingInterests !=null)
            builder.withContextQuery(targetingInterests);


        // TargetingParam.getLocation turns the two strings into a Location; when it returns null,
        // no location is sent.
        Location location= TargetingParam.getLocation(targetingLatitude,targetingLongitude);

        if(location!=null)
            builder.withLocation(location);
        AdRequest adRequest = builder.build();
        // The listener is attached before loadAd so that this load's callbacks reach this
        // provider.
        mAdView.setAdEventListener(this);
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        loadSuccess();
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // The error detail is dropped, and failLoad gets an empty message.
        failLoad("");
    }

    @Override
    public void onAdClosed() {
        // Close, leave-application and open events are only logged.
        AdsATALog.i("#PROVIDER =YANDEX=(Banner) AD CLOSED");
    }

    @Override
    public void onAdLeftApplication() {
        AdsATALog.i("#PROVIDER =YANDEX=(Banner) AD LEFT");
    }

    @Override
    public void onAdOpened() {
        AdsATALog.i("#PROVIDER =YANDEX=(Banner) AD OPENED");
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // DESTROY goes through destroy(), which nulls mAdView, so a later PAUSE or RESUME returns
        // early here.
        if (mAdView == null)
            return;
        switch (action) {
            case DESTROY:
                destroy();
                break;
            case PAUSE:
                mAdView.pause();
                break;
            case RESUME:
                mAdView.resume();
                break;
        }
    }
}
