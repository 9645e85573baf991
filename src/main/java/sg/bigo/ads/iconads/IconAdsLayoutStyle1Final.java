/*
 * Subclass of IconAdsLayoutStyle1 that adds no behavior of its own: it only forwards its
 * constructor arguments and keeps the inherited layout, blur style and binding.
 */
package sg.bigo.ads.iconads;

import androidx.annotation.NonNull;

import java.util.List;

import sg.bigo.ads.api.NativeAd;

public final class IconAdsLayoutStyle1Final extends IconAdsLayoutStyle1 {

    public IconAdsLayoutStyle1Final(@NonNull sg.bigo.ads.container.IconAdsContainer container, @NonNull List<NativeAd> ads, @NonNull sg.bigo.ads.config.IconAdsConfig config) {
        super(container, ads, config);
    }
}
