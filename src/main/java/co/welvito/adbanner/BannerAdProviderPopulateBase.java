package co.welvito.adbanner;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderLoader;
import co.welvito.common.WelviToContext;
import co.welvito.logger.AdsATALog;

import java.util.List;
import java.util.Map;

/** Builds the banner adapter of each queued provider whose SDK is installed, in queue order. */
public class BannerAdProviderPopulateBase implements BannerAdProviderPopulateAdapter {
    public final WelviToContext welviToContext;

    public BannerAdProviderPopulateBase(WelviToContext welviToContext) {
        this.welviToContext = welviToContext;
    }

    @Override
    public void populate(List<BannerProvider> providers, List<String> queue) {
        for (int i = 0; queue != null && i < queue.size(); i++) {
            Map<String, AdProviderDTO> settings = welviToContext.getProvider(queue.get(i));
            AdProviderDTO dto = settings != null ? settings.get("banner") : null;
            if (dto == null) continue;
            BannerProvider p = create(queue.get(i), dto);
            if (p != null) providers.add(p);
            else AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: provider " + queue.get(i) + " is not installed");
        }
    }

    /** Adapter class per provider name. */
    static final String[] NAMES = {"admob", "AdMob", "amazon", "Amazon", "applovin", "Applovin", "criteo", "Criteo",
            "facebook", "Facebook", "startapp", "StartApp", "unityads", "UnityAds", "vungle", "Vungle", "yandex", "Yandex"};

    BannerProvider create(String name, AdProviderDTO dto) {
        for (int i = 0; i < NAMES.length; i += 2)
            if (NAMES[i].equals(name))
                return ProviderLoader.create("co.welvito.adbanner.Provider" + NAMES[i + 1], new Class<?>[]{AdProviderDTO.class}, dto);
        return null;
    }
}
