package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderLoader;

/** Builds the native adapter named by a provider's settings, if its SDK is installed. */
public class NativeAdProviderSelectorBase {
    static final String[] NAMES = {"facebook", "Facebook", "applovin", "Applovin", "inmobi", "InMobi",
            "smaato", "Smaato", "startapp", "StartApp"};

    public NativeAdProvider create(Context context, int priority, AdProviderDTO dto, NativeAdsManager manager, NativeAdProvider.OnAdLoadListener listener) {
        for (int i = 0; i < NAMES.length; i += 2)
            if (NAMES[i].equals(dto.getProviderName()))
                return ProviderLoader.create("co.welvito.nativeads." + NAMES[i + 1] + "NativeAdProvider",
                        new Class<?>[]{Context.class, Integer.class, AdProviderDTO.class, NativeAdsManager.class, NativeAdProvider.OnAdLoadListener.class},
                        context, priority, dto, manager, listener);
        return null;
    }
}
