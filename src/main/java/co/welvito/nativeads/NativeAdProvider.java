package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.AdProviderDTO;

import java.util.ArrayList;
import java.util.List;

/** One network's native ad loader; it reports each load to the listener that WelviToNative gives. */
public abstract class NativeAdProvider {

    public interface OnAdLoadListener {
        void onLoadAdSuccess(List<NativeAd> ads, NativeAdProvider provider);

        void onLoadAdFailed(String error, NativeAdProvider provider);
    }

    public Context context;
    public Integer priority;
    public AdProviderDTO providerDTO;
    public NativeAdsManager nativeAdsManager;
    public NativeAdsManager manager;
    public OnAdLoadListener onAdLoadListener;

    public NativeAdProvider(Context context, Integer priority, AdProviderDTO providerDTO, NativeAdsManager manager, OnAdLoadListener onAdLoadListener) {
        this.context = context;
        this.priority = priority;
        this.providerDTO = providerDTO;
        this.nativeAdsManager = manager;
        this.manager = manager;
        this.onAdLoadListener = onAdLoadListener;
    }

    public abstract void loadAd(int count);

    public List<NativeAd> getAds(NativeAd ad) {
        List<NativeAd> ads = new ArrayList<>();
        ads.add(ad);
        return ads;
    }

    public void adLoadSuccess(List<NativeAd> ads) {
        onAdLoadListener.onLoadAdSuccess(ads, this);
    }

    public int getMinAndroidApiVer() {
        return 14;
    }

    public boolean isRTB() {
        return false;
    }

    public AdProviderDTO getProviderDTO() {
        return providerDTO;
    }
}
