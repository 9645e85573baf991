/*
 * Shows AppLovin banners through one AppLovinAdView that init creates once and loadNextAd reuses.
 * The provider is itself the load and click listener, so adReceived, failedToReceiveAd and
 * adClicked feed the base class's loadSuccess, failLoad and click. After DESTROY the view is null
 * and loadNextAd does nothing. Only another init builds a new view.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashSet;
import java.util.Set;

public class ProviderApplovin extends BannerProviderBase implements AppLovinAdLoadListener, AppLovinAdClickListener {

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.applovin.adview.AppLovinAdView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Null until init runs and again after DESTROY.
     */
    public AppLovinAdView adView;

    public ProviderApplovin(AdProviderDTO dto) {
        super(dto);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        this.loadSuccess();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The error code becomes its decimal text, so -1 becomes "-1".
        this.failLoad(errorCode + "");
    }


    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        this.click();
    }

    @Override
    public void adToView() {
        if (adView == null)
            return;
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBac.addView(adView, llParams);
    }

    /**
     * 728x90 maps to LEADER and 300x250 to MREC. 320x50 and any other size fall back to the
     * standard banner.
     */
    public AppLovinAdSize getAdSize() {
        AdSize size = mBac.getSize();
        switch (size) {
            case BANNER_728x90:
                return AppLovinAdSize.LEADER;
            case BANNER_300x250:
                return AppLovinAdSize.MREC;
            default:
                return AppLovinAdSize.BANNER;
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
        // This guard stops repeated init calls from initializing the SDK again or building a
        // second view. The load still runs on every call.
        if (adView == null) {
            AppLovinSdk.initializeSdk(context);
            AppLovinSdk sdk = AppLovinSdk.getInstance(context);
            AdProviderDTO.BannerSize banner = this.getBannerForView();
            // A non-blank app key is passed to the view constructor. A null, empty or
            // whitespace-only key uses the constructor without a key.
            if (banner.getAppKey() != null && banner.getAppKey().trim().length() > 0) {
                adView = new AppLovinAdView(sdk, getAdSize(), banner.getAppKey(), context);
            } else {
                adView = new AppLovinAdView(sdk, getAdSize(), context);
            }
            adView.setAdLoadListener(this);
            adView.setAdClickListener(this);
        }
        loadNextAd();
    }

    @Override
    public void loadNextAd() {
        // Without a view this does nothing, and no failure is reported.
        if (adView != null) {
            adView.loadNextAd();
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {

        if (adView == null)
            return;

        switch (action) {
            case RESUME:
                adView.resume();
                break;
            case PAUSE:
                adView.pause();
                break;
            case DESTROY:
                adView.destroy();
                adView = null;
                break;
        }
    }


}
