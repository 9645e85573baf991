package co.welvito.adbanner;

import java.util.List;

/** Fills a banner waterfall from a queue of provider names. */
public interface BannerAdProviderPopulateAdapter {
    void populate(List<BannerProvider> providers, List<String> queue);
}
