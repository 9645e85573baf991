/*
 * Yandex ad wrappers that implement LoadedAd. Interstitial shows the SDK ad and reports its
 * callbacks as LoadedAd.Event values, while Native only pairs a loaded SDK NativeAd with its floor
 * and bid prices.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd

internal sealed interface YandexLoadedAd : LoadedAd {

    class Interstitial(
        val ad: InterstitialAd,
        override val minPrice: Float,
        override val bidPrice: Float?,
    ) : YandexLoadedAd, LoadedAd.Interstitial {
        override fun show(
            activity: Activity,
            listener: (LoadedAd.Event) -> Unit,
        ) {
            ad.apply {
                // Set before show so that all five SDK callbacks reach listener. Each callback
                // maps to exactly one Event, and the error and impression data are dropped.
                setAdEventListener(object : InterstitialAdEventListener {
                    override fun onAdShown() = listener(LoadedAd.Event.Shown)

                    override fun onAdDismissed() = listener(LoadedAd.Event.Dismissed)

                    override fun onAdClicked() = listener(LoadedAd.Event.Clicked)

                    override fun onAdImpression(p0: ImpressionData?) = listener(LoadedAd.Event.Impressed)

                    override fun onAdFailedToShow(adError: AdError) = listener(LoadedAd.Event.FailedToShow)
                })
                // Resolves to the SDK InterstitialAd.show(activity) through the apply receiver,
                // not this class's two-argument show.
                show(activity)
            }
        }
    }

    /**
     * Unlike Interstitial, this has no show method; it only carries the SDK NativeAd together with
     * its prices.
     */
    class Native(
        override val minPrice: Float,
        override val bidPrice: Float?,
        val loadedAd: NativeAd,
    ) : YandexLoadedAd, LoadedAd.Native
}
