package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;

import co.welvito.common.AdProviderDTO;
import co.welvito.logger.AdsATALog;

/**
 * Shared part of the banner adapters: initialization with crash handling, and the load, fail and
 * click reports to the container's WelviToBanner. Reports of a provider that is no longer the
 * active one are dropped. initializationState: 0 new, 1 initialized, 2 failed, 3 loaded.
 */
public abstract class BannerProviderBase implements BannerProvider {
    public AdProviderDTO providerDTO;
    public BannerAdContainer mBac;
    public int initializationState = 0;
    public boolean autoRefresh = true;

    public BannerProviderBase(AdProviderDTO providerDTO) {
        this.providerDTO = providerDTO;
    }

    public abstract void init(Context context);

    public abstract void adToView();

    @Override
    public void initializeProviderSDK(Context context, BannerAdContainer bac) {
        mBac = bac;
        if (android.os.Build.VERSION.SDK_INT < getMinAndroidApiVer()) {
            failLoad(providerDTO.getProviderName() + " supports only android api " + getMinAndroidApiVer() + " or higher");
            return;
        }
        try {
            init(context);
            if (initializationState == 0) initializationState = 1;
        } catch (Exception | Error e) {
            AdsATALog.e("Banner provider " + providerDTO.getProviderName() + " init crash: " + e);
            initializationState = 2;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            mBac.manager.initializeProviderCrash(providerDTO.getProviderName(), activity);
            if (mBac.manager.isProviderActive(providerDTO.getProviderName())) mBac.manager.providerLoadedFail();
        }
    }

    /** The keys for the container's size; a provider without per-size keys uses its own. */
    public AdProviderDTO.BannerSize getBannerForView() {
        AdProviderDTO.BannerSize b = providerDTO.getBanner(mBac.getSize().name());
        return b != null ? b : new AdProviderDTO.BannerSize(mBac.getSize().name(), providerDTO.getAppId(), providerDTO.getAppKey());
    }

    public void loadSuccess() {
        initializationState = 3;
        if (!mBac.manager.isProviderActive(providerDTO.getProviderName())) return;
        adToView();
        mBac.manager.providerLoadedSuccess(providerDTO.getProviderName());
        mBac.notifyBannerLoad();
    }

    public void failLoad(String error) {
        initializationState = 2;
        AdsATALog.i(String.format("#PROVIDER =%s=(banner) AD UNAVAILABLE. Error: %s", providerDTO.getProviderName(), error));
        if (mBac.manager.isProviderActive(providerDTO.getProviderName())) mBac.manager.providerLoadedFail();
    }

    public void click() {
        mBac.manager.providerClick();
        mBac.notifyBannerClicked();
    }

    public int getMinAndroidApiVer() {
        return 14;
    }

    @Override
    public void setAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    @Override
    public int getInitializationState() {
        return initializationState;
    }

    @Override
    public AdProviderDTO getProviderDTO() {
        return providerDTO;
    }

    @Override
    public int getRtbProviderId() {
        return 0;
    }
}
