/*
 * Runs an Amazon AdLayout as a banner provider. initializeProviderSDK stores the Activity before
 * delegating to the base class, and loadNextAd needs that Activity to create the layout. init
 * writes the GDPR subject flag when GDPR applies, registers the app key and starts a load. A
 * single AdLayout is created lazily and reused by every later loadAd until DESTROY clears it. The
 * adListener forwards load results to failLoad and loadSuccess and only logs expand, collapse,
 * dismiss, expire and resize events.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.init.WelviTo;
import co.welvito.logger.AdsATALog;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;

import java.util.HashSet;
import java.util.Set;

public class ProviderAmazon extends BannerProviderBase {

    /**
     * Created on the first loadNextAd and reused afterwards. It is null again after destroy, which
     * makes the next load build a new layout.
     */
    public AdLayout mAdLayout;
    /**
     * Set by initializeProviderSDK and passed to the AdLayout constructor.
     */
    public Activity mActivity;

    public ProviderAmazon(AdProviderDTO dto) {
        super(dto);
    }

    /**
     * Destroys the layout and clears the field, so the next loadNextAd rebuilds it and adToView
     * adds nothing meanwhile.
     */
    private void destroy() {
        if (mAdLayout != null) {
            mAdLayout.destroy();
            mAdLayout = null;
        }
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.amazon.device.ads.AdLayout");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void adToView() {

        if (mAdLayout == null)
            return;
        // The width fills the parent and the height wraps the content.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBac.addView(mAdLayout, llParams);
    }


    /**
     * 300x250, 320x50 and 728x90 map to the matching fixed SDK sizes. Any other requested size
     * maps to SIZE_AUTO rather than a fixed size.
     */
    public com.amazon.device.ads.AdSize getAdSize(){
        AdSize size = mBac.getSize();
        switch (size){
            case BANNER_300x250:
                return (com.amazon.device.ads.AdSize.SIZE_300x250);
            case BANNER_320x50:
                return (com.amazon.device.ads.AdSize.SIZE_320x50);
            case BANNER_728x90:
                return (com.amazon.device.ads.AdSize.SIZE_728x90);
            default:
                return (com.amazon.device.ads.AdSize.SIZE_AUTO);
        }
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> sizes = new HashSet<>();
        sizes.add(AdSize.BANNER_300x250);
        sizes.add(AdSize.BANNER_320x50);
        sizes.add(AdSize.BANNER_728x90);
        return sizes;
    }

    @Override
    public void init(Context context) {

        WelviToContext welviToContext = WelviTo.getWelviToContextForBanner(mBac.manager);
        // Amazon Start GDPR
        if (welviToContext.isGDPRApplicable()) {
            // The IAB subject-to-GDPR key is written as "1" to the default shared preferences,
            // where IAB-aware SDKs look for it. When GDPR does not apply, nothing is written and
            // an earlier value is not cleared.
            SharedPreferences adPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefsEditor = adPref.edit();
            prefsEditor.putString("IABConsent_SubjectToGDPR", "1");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefsEditor.apply();
        }

        // The app key is registered before the load that follows, using the banner entry's app
        // key.
        AdRegistration.setAppKey(getBannerForView().getAppKey());
        loadNextAd();
    }

    @Override
    public void initializeProviderSDK(Context context, BannerAdContainer container) {
        // The cast throws ClassCastException for a context that is not an Activity. The Activity
        // is stored before the base call, since loadNextAd needs it to create the layout.
        mActivity = (Activity)context;
        super.initializeProviderSDK(context, container);
    }

    @Override
    public void loadNextAd() {

        if (mAdLayout == null) {
            // The size is fixed when the layout is built, so a later size change in mBac has no
            // effect until DESTROY clears the layout and it is rebuilt.
            mAdLayout = new AdLayout(mActivity, getAdSize());
            mAdLayout.setListener(adListener);
            // These params fill the parent, but adToView later passes its own params to addView.
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mAdLayout.setLayoutParams(llParams);
        }

        mAdLayout.loadAd();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

        if (mAdLayout == null) {
            return;
        }

        switch (action) {
            case PAUSE:
                break;
            case RESUME:
                break;
            case DESTROY:
                destroy();
                break;
        }
    }

    @Override
    public int getMinAndroidApiVer() {
        // Reports the lowest Android API level this provider accepts.
        return 4;
    }

    /**
     * Each callback calls super first so the default listener behaviour still runs. Only load
     * failure and load success reach the base class.
     */
    public DefaultAdListener adListener = new DefaultAdListener() {
        @Override
        public void onAdCollapsed(Ad ad) {
            super.onAdCollapsed(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Banner) AD COLLAPSED");
        }

        @Override
        public void onAdDismissed(Ad ad) {
            super.onAdDismissed(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Banner) AD DISMISSED");
        }

        @Override
        public void onAdExpanded(Ad ad) {
            super.onAdExpanded(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Banner) AD EXPANDED");
        }

        @Override
        public void onAdExpired(Ad ad) {
            super.onAdExpired(ad);
            AdsATALog.i("#PROVIDER =AMAZON=(Banner) AD EXPIRED");
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            super.onAdFailedToLoad(ad, error);
            // The SDK's error message becomes the failure reason.
            failLoad(error.getMessage());
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            super.onAdLoaded(ad, adProperties);
            loadSuccess();
        }

        @Override
        public void onAdResized(Ad ad, Rect rect) {
            super.onAdResized(ad, rect);
            AdsATALog.i("#PROVIDER =AMAZON=(Banner) AD RESIZED");
        }
    };

}
