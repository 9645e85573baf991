/*
 * Keeps the WelviToContext that native loading is configured from, builds ad providers for it, and
 * relays load results to the context's availability listener. loadAd hands the request to
 * WelviToNative along with this manager. createProviderPriorityList must run before getProvider,
 * which otherwise finds no selector. It must also run before isInitialized can report true.
 */
package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;

import java.util.List;

/**
 * A class used to manage the loading of Native Ads.
 */

public class NativeAdsManager {
    public WelviToContext aContext;
    public List<String> providerQueue;
    public NativeAdProviderSelectorBase providerSelector;


    public NativeAdsManager(WelviToContext context) {
        if(context == null) {
            throw new IllegalArgumentException("WelviToContext can't be null");
        }

        aContext = context;
    }

    public void createProviderPriorityList() {
        providerSelector =
                new NativeAdProviderSelectorBase();

        // Null when the context's queue map has no "native" entry, which leaves isInitialized
        // false.
        providerQueue = aContext.getProvidersQueues().get("native");
    }

    public boolean isInitialized() {
        return getProviderQueue() != null;
    }

    public WelviToContext getWelviToContext() {
        return aContext;
    }

    public List<String> getProviderQueue() {
        return providerQueue;
    }

    public NativeAdProvider getProvider(Context context, AdProviderDTO providerDTO, NativeAdProvider.OnAdLoadListener onAdLoadListener) {
        // The provider id string is parsed as a decimal int, so a non-numeric id throws
        // NumberFormatException.
        return providerSelector.create(context, Integer.parseInt(providerDTO.getProviderId()), providerDTO, this, onAdLoadListener);
    }

    /**
     * Both notifications are dropped when the context has no availability listener.
     */
    public void notifyNativeLoadFail(final String error) {
        if(aContext.getOnNativeAdsAvailabilityListener() != null) {
            aContext.getOnNativeAdsAvailabilityListener().onError(error);
        }
    }

    public void notifyNativeLoad() {
        if(aContext.getOnNativeAdsAvailabilityListener() != null) {
            aContext.getOnNativeAdsAvailabilityListener().onAvailable();
        }
    }

    public void loadAd(Context context, int count, boolean loadVideo, boolean loadImage, WelviToNative.AdLoadListener adLoadListener) {
        WelviToNative.loadAd(this, context, count, loadVideo, loadImage, adLoadListener);
    }
}
