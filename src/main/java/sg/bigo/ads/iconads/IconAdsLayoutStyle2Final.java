package sg.bigo.ads.iconads;

import defpackage.NonNull2;

import java.util.List;

import sg.bigo.ads.api.NativeAd;

/**
 * Same layout as IconAdsLayoutStyle2. The constructor only forwards its arguments.
 */
public final class IconAdsLayoutStyle2Final extends IconAdsLayoutStyle2 {

    public IconAdsLayoutStyle2Final(@NonNull2 sg.bigo.ads.container.IconAdsContainer container, @NonNull2 List<NativeAd> ads, @NonNull2 sg.bigo.ads.config.IconAdsConfig config) {
        super(container, ads, config);
    }
}
