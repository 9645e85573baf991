/*
 * Shows Vungle native MREC ads (300x250) through the banner provider base. init sets GDPR consent
 * and starts the SDK only when it is not already running. Either onSuccess or init itself then
 * calls loadNextAd, which asks Vungle to load the placement from getBannerForView. When onAdLoad
 * fires, a native ad is fetched with a muted MREC config, rendered into nativeAdView and reported
 * with loadSuccess. adToView later wraps that view in a RelativeLayout 250 dp tall.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class ProviderVungle extends BannerProviderBase implements InitCallback, PlayAdCallback, LoadAdCallback {


    /**
     * The current native ad: replaced on each onAdLoad and set to null when playback ends.
     */
    public VungleNativeAd vungleNativeAd;
    public View nativeAdView;
    public final String TEST_APP_ID = "YOUR_VUNGLE_TEST_APP_ID";
    public final String TEST_PLACEMENT_ID = "YOUR_VUNGLE_TEST_PLACEMENT_ID";

    public ProviderVungle(AdProviderDTO providerDTO) {
        super(providerDTO);
    }

    /**
     * Only drops the reference; finishDisplayingAd is not called here.
     */
    private void destroy() {

        vungleNativeAd = null;
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.vungle.warren.VungleNativeAd");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    @Override
    public void adToView() {

        if (nativeAdView==null)
            return;

        // Converts 250 dp to pixels with the screen density, so at density 2.0 the container is
        // 500 px tall while its width fills the parent.
        float scale = mBac.getContext().getResources().getDisplayMetrics().density;
        int mrecHeight = (int) (250 * scale);
        LinearLayout.LayoutParams lp_android = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mrecHeight);

        RelativeLayout rel_layout = new RelativeLayout(mBac.getContext());
        /*   Adding the nativeAd view to the relative layout*/
        rel_layout.addView(nativeAdView);

        mBac.addView(rel_layout, lp_android);
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> availableSizes = new HashSet<>();
        availableSizes.add(AdSize.BANNER_300x250);
        return availableSizes;
    }

    @Override
    public void init(Context context) {
        // Consent and initialization run only while the SDK is not initialized; consent is updated
        // before Vungle.init, with an empty string as the second argument.
        if(!Vungle.isInitialized()) {
            WelviToContext welviToContext=mBac.manager.getBannerAdsManager().getWelviToContext();
            if (welviToContext.isGDPRApplicable()) {
                // Any consent value other than CONSENT maps to OPTED_OUT.
                Vungle.Consent consent = welviToContext.getGdprUserConsent()== GDPRUserConsent.CONSENT ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT;
                Vungle.updateConsentStatus(consent, "");
            }
            // This object receives the result as onSuccess or onError.
            Vungle.init(getProviderDTO().getAppId(), context.getApplicationContext(), this);
        } else
            loadNextAd();
    }

    @Override
    public void loadNextAd() {
        // The banner size's app key is the placement id, both here and in onAdLoad.
        Vungle.loadAd(getBannerForView().getAppKey(), this);
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        destroy();

    }

    /**
     * Success of SDK initialization chains straight into the first load.
     */
    @Override
    public void onSuccess() {

        loadNextAd();

    }

    @Override
    public void onError(VungleException throwable) {
        failLoad(throwable.getMessage());
    }

    @Override
    public void onAdLoad(String placementId) {
        AdProviderDTO.BannerSize bannerSize = getBannerForView();

        AdConfig adConfig = new AdConfig();
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        adConfig.setMuted(true);

        // A previous native ad is finished and released before the new one is requested.
        if (vungleNativeAd != null) {
            vungleNativeAd.finishDisplayingAd();
            vungleNativeAd = null;
        }
        vungleNativeAd = Vungle.getNativeAd(bannerSize.getAppKey(), adConfig, this);

        // A null result from getNativeAd is reported as "NO FILL".
        if (vungleNativeAd != null) {
            nativeAdView = vungleNativeAd.renderNativeView();
            loadSuccess();

        }
        else
            failLoad("NO FILL");
    }

    @Override
    public void onAdClick(String s) {
        click();
    }

    @Override
    public void onAdEnd(String s) {
        destroy();

    }

    @Override
    public void onAutoCacheAdAvailable(String s) {

    }

    @Override
    public void onError(String s, VungleException throwable) {
        failLoad(throwable.getLocalizedMessage());
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Lifecycle actions are ignored when no native ad is held; PAUSE and RESUME toggle its
        // visibility, and DESTROY finishes it but keeps the reference.
        if (vungleNativeAd == null)
            return;

        switch (action) {
            case DESTROY:
                vungleNativeAd.finishDisplayingAd();
                break;
            case PAUSE:
                vungleNativeAd.setAdVisibility(false);
                break;
            case RESUME:
                vungleNativeAd.setAdVisibility(true);
                break;
        }
    }
}
