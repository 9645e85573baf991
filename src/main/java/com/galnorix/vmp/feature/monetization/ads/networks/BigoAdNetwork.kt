/*
 * Loads Bigo interstitial ads for slots that carry an id and turns the SDK's callback API into one
 * suspend call. loadInterstitialAd first waits until the SDK reports that it is initialized. It
 * then builds a request from the slot id, picks a floor price and suspends until the loader's
 * listener reports either an ad or an error. A loaded ad is wrapped together with the floor and
 * the bid price the ad reports, if any.
 */
package com.galnorix.vmp.feature.monetization.ads.networks

import android.content.Context
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.feature.monetization.ads.api.AdNetwork
import com.galnorix.vmp.feature.monetization.ads.api.BigoLoadedAd
import com.galnorix.vmp.feature.monetization.ads.api.LoadAdResult
import com.galnorix.vmp.feature.monetization.ads.api.LoadedAd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

class BigoAdNetwork(private val context: Context) : AdNetwork<AdConfig.Network.Slot.WithId> {

    /**
     * Initialization must finish before the loader is built and the request is sent.
     */
    override suspend fun loadInterstitialAd(slot: AdConfig.Network.Slot.WithId): LoadAdResult<LoadedAd.Interstitial> {
        initSDK()
        val request = InterstitialAdRequest.Builder().withSlotId(slot.id).build()
        // A priced slot supplies its own floor, so a Priced slot with minPrice 0.5 gives 0.5. Any
        // other WithId slot gets 0.1.
        val minPrice = if (slot is AdConfig.Network.Slot.Priced) slot.minPrice else 0.1f
        return loadInterstitialSuspend(request = request, minPrice = minPrice)
    }

    /**
     * Each call builds a new loader whose listener captures this call's continuation and floor.
     * The coroutine resumes from whichever of the two callbacks fires.
     */
    private suspend fun loadInterstitialSuspend(
        request: InterstitialAdRequest,
        minPrice: Float
    ): LoadAdResult<LoadedAd.Interstitial> = suspendCoroutine { continuation ->
        val loader = InterstitialAdLoader.Builder()
            .withAdLoadListener(object : AdLoadListener<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    val loaded = BigoLoadedAd.Interstitial(
                        ad = ad,
                        minPrice = minPrice,
                        bidPrice = ad.bid?.price?.toFloat()
                    )
                    continuation.resume(LoadAdResult.Success(loaded))
                }

                override fun onError(error: AdError) {
                    // The SDK's error message becomes the failure reason.
                    continuation.resume(LoadAdResult.Failed(error.message))
                }
            })
            .build()

        loader.loadAd(request)
    }

    /**
     * Returns at once if the SDK is already initialized. Otherwise it suspends, and only
     * onInitialized resumes it.
     */
    private suspend fun initSDK() = suspendCoroutine<Unit> {
        if (BigoAdSdk.isInitialized()) {
            it.resume(Unit)
        } else {
            val config = sg.bigo.ads.api.AdConfig.Builder()
                .setAppId("YOUR_BIGO_APP_ID")
                .setDebug(false)
                .build()
            BigoAdSdk.initialize(context, config, object : BigoAdSdk.InitListener {
                override fun onInitialized() {
                    it.resume(Unit)
                }
            })
        }

    }
}
