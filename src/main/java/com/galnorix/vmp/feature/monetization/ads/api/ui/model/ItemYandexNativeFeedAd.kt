/*
 * List item wrapping a Yandex NativeAd; its id is the ad's hash code string.
 */
package com.galnorix.vmp.feature.monetization.ads.api.ui.model

import com.yandex.mobile.ads.nativeads.NativeAd

class ItemYandexNativeFeedAd(
    val nativeAd: NativeAd,
) : ItemNativeFeedAd {

    override val itemId: String
        get() = nativeAd.hashCode().toString()
}
