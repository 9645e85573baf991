package sg.bigo.ads.iconads;

import defpackage.NonNull2;

import java.util.List;

import sg.bigo.ads.api.NativeAd;

/**
 * Same layout as IconAdsLayoutStyle1. The constructor only forwards its arguments.
 */
public final class IconAdsLayoutStyle1Final extends IconAdsLayoutStyle1 {

    public IconAdsLayoutStyle1Final(@NonNull2 sg.bigo.ads.container.IconAdsContainer container, @NonNull2 List<NativeAd> ads, @NonNull2 sg.bigo.ads.config.IconAdsConfig config) {
        super(container, ads, config);
    }
}
