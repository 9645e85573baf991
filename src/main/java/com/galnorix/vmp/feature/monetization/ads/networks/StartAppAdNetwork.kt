/*
 * Loads StartApp interstitials through one StartAppAd instance created with the network and turns
 * its event listener into a suspend result. The Fixed slot passed in is not read, and every load
 * uses automatic ad mode. On success the shared instance is wrapped with a fixed floor of 0.1 and
 * a null bid price. On failure the SDK's error message, which may be null, becomes the failure
 * reason.
 */
package com.galnorix.vmp.feature.monetization.ads.networks

import android.content.Context
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.feature.monetization.ads.api.AdNetwork
import com.galnorix.vmp.feature.monetization.ads.api.LoadAdResult
import com.galnorix.vmp.feature.monetization.ads.api.LoadedAd
import com.galnorix.vmp.feature.monetization.ads.api.StartAppLoadedAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StartAppAdNetwork(context: Context) : AdNetwork<AdConfig.Network.Slot.Fixed> {

    /**
     * Every load reuses this single instance. The success result wraps this same object, not the
     * Ad passed to onReceiveAd.
     */
    private val startAppAd = com.startapp.sdk.adsbase.StartAppAd(context)
    override suspend fun loadInterstitialAd(slot: AdConfig.Network.Slot.Fixed): LoadAdResult<LoadedAd.Interstitial> =
        loadInterstitialSuspend()

    private suspend fun loadInterstitialSuspend(): LoadAdResult<LoadedAd.Interstitial> = suspendCoroutine { continuation ->
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, object : AdEventListener {
            override fun onFailedToReceiveAd(ad: Ad?) {
                // A null Ad gives a failure with a null reason.
                continuation.resume(LoadAdResult.Failed(ad?.errorMessage))
            }

            override fun onReceiveAd(ad: Ad) {
                // No bid price is reported, so a fixed minimum price is used
                continuation.resume(
                    LoadAdResult.Success(
                        StartAppLoadedAd.Interstitial(
                            startAppAd,
                            0.1f,
                            null
                        )
                    )
                )
            }
        })
    }
}
