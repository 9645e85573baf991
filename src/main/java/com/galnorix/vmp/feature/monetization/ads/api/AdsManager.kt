/*
 * Exposes a list of native feed adapter delegates and two suspend loaders, for an interstitial ad
 * and a native feed item, each returning a nullable result.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import com.galnorix.vmp.feature.monetization.ads.api.ui.adapter.YandexNativeFeedAdAdapterDelegate
import com.galnorix.vmp.feature.monetization.ads.api.ui.model.ItemYandexNativeFeedAd

interface AdsManager {

    val networks: List<YandexNativeFeedAdAdapterDelegate>

    suspend fun loadInterstitialAd(): LoadedAd.Interstitial?

    suspend fun loadNativeAd(): ItemYandexNativeFeedAd?
}
