package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import java.util.Set;

/** One network's adapter in the banner waterfall. */
public interface BannerProvider {
    void initializeProviderSDK(Context context, BannerAdContainer bac);

    void loadNextAd();

    void setAutoRefresh(boolean enabled);

    int getInitializationState();

    void updateProviderSDK(ProviderUpdateAction action, Activity activity);

    AdProviderDTO getProviderDTO();

    int getRtbProviderId();

    Set<AdSize> getSupportedSizes();
}
