/*
 * Adapts Unity Ads banners to the provider base and offers only 320x50. init starts
 * UnityMonetization with the provider's app id and registers this object as the global banner
 * listener. A load starts at once only if the static isInitialized flag is already set; otherwise
 * the call fails with "not ready", and the first onPlacementContentReady starts the load instead.
 * Loaded banner views arrive through onUnityBannerLoaded and stay in bannerView until adToView
 * attaches them or an unload clears them.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashSet;
import java.util.Set;

public class ProviderUnityAds extends BannerProviderBase implements IUnityMonetizationListener, IUnityBannerListener {

    public View bannerView;

    /**
     * Static, so every instance shares it, and once any placement is ready it stays true for the
     * rest of the process.
     */
    public static boolean isInitialized;


    public ProviderUnityAds(AdProviderDTO providerDTO) {
        super(providerDTO);
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.unity3d.services.banners.UnityBanners");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    @Override
    public void adToView() {
        if (bannerView == null)
            return;

        LinearLayout.LayoutParams lp_android = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mBac.addView(bannerView, lp_android);
    }

    @Override
    public Set<AdSize> getSupportedSizes() {
        Set<AdSize> availableSizes = new HashSet<>();
        availableSizes.add(AdSize.BANNER_320x50);
        return availableSizes;
    }

    @Override
    public void init(Context context) {
        // The context must be an Activity, or the cast throws.
        UnityMonetization.initialize((Activity) context, getProviderDTO().getAppId(), this);
        UnityBanners.setBannerListener(this);

        // On the very first init the flag is still false, so the caller gets failLoad("not ready")
        // while initialization carries on in the background.
        if (isInitialized) {
            loadNextAd();
        } else
            failLoad("not ready");
    }


    @Override
    public void loadNextAd() {
        // The provider's app key serves as the banner placement id, and mBac's context must be an
        // Activity.
        UnityBanners.loadBanner((Activity) mBac.getContext(), getProviderDTO().getAppKey());
    }

    @Override
    public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

    }


    @Override
    public void onPlacementContentReady(String s, PlacementContent placementContent) {
        // Only the first ready notification triggers a load; later ones just keep the flag true.
        if (!isInitialized)
            loadNextAd();
        isInitialized = true;
    }



    @Override
    public void onUnityBannerLoaded(String s, View view) {
        bannerView = view;
        loadSuccess();
    }

    @Override
    public void onUnityBannerUnloaded(String s) {
        // Clearing the reference makes adToView return early until another banner loads.
        bannerView = null;
    }

    @Override
    public void onUnityBannerShow(String s) {

    }

    @Override
    public void onUnityBannerClick(String s) {
        click();
    }

    @Override
    public void onUnityBannerHide(String s) {

    }

    @Override
    public void onUnityBannerError(String s) {
        failLoad(s);
    }

    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
        failLoad(s);
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
        // Only DESTROY reaches the SDK, through the static UnityBanners API; PAUSE and RESUME do
        // nothing.
        switch (action) {
            case DESTROY:
                UnityBanners.destroy();
                break;
            case PAUSE:
                break;
            case RESUME:
                break;
        }
    }
}
