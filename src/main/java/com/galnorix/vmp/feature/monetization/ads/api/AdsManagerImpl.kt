/*
 * Loads interstitial and native feed ads from the networks listed in the ad config, mapping each
 * slot to one of the injected AdNetwork instances by the network's name. The config's networks are
 * fetched on first use and cached. Each slot's load result is sent into a channel flow.
 * Interstitial loading weighs unpriced results against priced slots, tried from the highest
 * minimum price down, and keeps the highest-priced ad. Native loading returns the first successful
 * ad.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import android.util.Log
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.config.api.usecase.GetAdConfigUseCase
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.feature.monetization.ads.api.ui.adapter.YandexNativeFeedAdAdapterDelegate
import com.galnorix.vmp.feature.monetization.ads.api.ui.model.ItemYandexNativeFeedAd
import com.galnorix.vmp.feature.monetization.ads.networks.BigoAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.StartAppAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.YandexAdNetwork
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.toList

class AdsManagerImpl(
    private val adNetworks: Set<@JvmSuppressWildcards AdNetwork<AdConfig.Network.Slot>>,
    private val getAdConfigUseCase: GetAdConfigUseCase,
) : AdsManager {
    /**
     * Set on the first call to getAdConfigNetworks and never cleared, so later config changes are
     * not seen; a null config is cached as an empty list.
     */
    private var cachedNetworks: List<AdConfig.Network>? = null

    /**
     * Price of the ad last returned by loadInterstitialAd, or null when it returned none.
     */
    private var interstitialPrice: Float? = null

    override val networks: List<YandexNativeFeedAdAdapterDelegate> =
        listOf(YandexNativeFeedAdAdapterDelegate())

    private suspend fun getAdConfigNetworks() =
        cachedNetworks ?: (getAdConfigUseCase()?.networks ?: emptyList()).also {
            cachedNetworks = it
        }

    override suspend fun loadInterstitialAd(): LoadedAd.Interstitial? {
        val networks = getAdConfigNetworks()

        val interstitialSlots: List<AdConfig.Network.Slot> =
            networks.flatMap { it.slots.interstitial }

        val priced = interstitialSlots.filterIsInstance<AdConfig.Network.Slot.Priced>()

        // Priced slots with minPrice 5, 2 and 5 become {5: [a, c], 2: [b]} and are visited 5
        // first.
        val pricedSlotsByMinPrice =
            priced
                .groupBy { it.minPrice }
                .toSortedMap(reverseOrder())

        // Uses the slots' equality, so a slot equal to a priced one is also left out.
        val unpricedSlots = interstitialSlots.filterNot { it in priced }

        // Every unpriced slot is loaded and fully collected before any priced tier is tried.
        val unpricedAds =
            loadInterstitial(unpricedSlots, networks)
                .filterIsInstance<LoadAdResult.Success<LoadedAd.Interstitial>>()
                .toList()

        // Goes through the price floors in order and stops at the first one that yields an ad
        val pricedAd =
            pricedSlotsByMinPrice.firstNotNullOfOrNull { (minPrice, slots) ->
                val collected = unpricedAds
                    .filter { it.loadedAd.price() >= minPrice }

                // Only the first success in a tier is used; null if the tier yields none.
                val loaded =
                    loadInterstitial(slots, networks)
                        .firstOrNull { it is LoadAdResult.Success }
                        as? LoadAdResult.Success<LoadedAd.Interstitial>

                (collected + listOfNotNull(loaded))
                    .maxByOrNull { it.loadedAd.price() }
            }

        // With unpriced ads at 3 and 1 and a tier ad at 4, the result is 4; if no tier yields an
        // ad, the unpriced 3 wins.
        val loadedAd = (unpricedAds + listOfNotNull(pricedAd))
            .maxByOrNull { it.loadedAd.price() }
            ?.loadedAd

        interstitialPrice = loadedAd?.price()

        return loadedAd
    }

    override suspend fun loadNativeAd(): ItemYandexNativeFeedAd? {
        val networks = getAdConfigNetworks()

        val feedSlots =
            networks.flatMap { it.slots.nativeFeed }

        val ad =
            loadNativeFeedAd(feedSlots, networks)
                .filterIsInstance<LoadAdResult.Success<LoadedAd.Native>>()
                .firstOrNull()
                ?.loadedAd

        Log.e("Log", "LOAD: $ad")

        return ad?.let {
            // Only YandexLoadedAd.Native is mapped to a feed item.
            when(it) {
                is YandexLoadedAd.Native -> ItemYandexNativeFeedAd(it.loadedAd)
            }
        }
    }

    private fun loadNativeFeedAd(
        slots: Iterable<AdConfig.Network.Slot>,
        networks: Iterable<AdConfig.Network>,
    ) = channelFlow {
        // A slot with no matching network or injected provider is skipped without a result.
        slots.forEach { slot ->
            val provider = networks.pick(
                networkSlots = { nativeFeed },
                slot = slot
            ) ?: return@forEach

            // A failing provider call is printed and sends nothing, so that slot adds no result.
            coroutineUnit {
                val loaded = provider.loadNativeAd(slot)
                send(loaded)
            }.onError { printStackTrace() }
        }
    }

    private suspend fun loadInterstitial(
        slots: Iterable<AdConfig.Network.Slot>,
        networks: Iterable<AdConfig.Network>,
    ) = channelFlow {
        // Same slot-to-provider rule as for native slots, but matched against interstitial slot
        // lists.
        slots.forEach { slot ->
            val provider = networks.pick(AdConfig.Network.Slots::interstitial, slot) ?: return@forEach

            coroutineUnit {
                val loaded = provider.loadInterstitialAd(slot)
                send(loaded)
            }.onError { printStackTrace() }
        }
    }

    /**
     * Finds the first network whose chosen slot list holds the slot, maps its name to an adapter
     * class, and returns an injected instance of that class. Unknown names give null.
     */
    private fun Iterable<AdConfig.Network>.pick(
        networkSlots: AdConfig.Network.Slots.() -> Iterable<AdConfig.Network.Slot>,
        slot: AdConfig.Network.Slot,
    ): AdNetwork<AdConfig.Network.Slot>? {
        val network =
            firstOrNull { slot in it.slots.networkSlots() } ?: return null

        val networkClass = when(network.name) {
            "yandex" -> YandexAdNetwork::class.java
            "bigo" -> BigoAdNetwork::class.java
            "startapp" -> StartAppAdNetwork::class.java
            else -> return null
        }

        // If several injected instances share a class, the set's iteration order decides which one
        // is used.
        return adNetworks.firstNotNullOfOrNull {
            if (networkClass.isInstance(it)) it else null
        }
    }
}
