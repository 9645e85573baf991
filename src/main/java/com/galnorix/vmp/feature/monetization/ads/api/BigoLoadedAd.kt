/*
 * Wraps a loaded Bigo interstitial and its floor and bid prices so it can be shown through the
 * common LoadedAd.Interstitial contract. Showing it turns SDK callbacks into LoadedAd.Event values
 * for the caller.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import android.app.Activity
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.InterstitialAd

internal sealed interface BigoLoadedAd {

    class Interstitial(
        val ad: InterstitialAd,
        override val minPrice: Float,
        override val bidPrice: Float?,
    ) : BigoLoadedAd, LoadedAd.Interstitial {
        override fun show(
            activity: Activity,
            listener: (LoadedAd.Event) -> Unit,
        ) {
            ad.apply {
                // Attached before show so that callbacks raised while the ad is displayed reach
                // listener; onAdError reports FailedToShow whatever the error is.
                setAdInteractionListener(object : AdInteractionListener {
                    override fun onAdError(p0: AdError) = listener(LoadedAd.Event.FailedToShow)

                    override fun onAdImpression() = listener(LoadedAd.Event.Impressed)

                    override fun onAdClosed() = listener(LoadedAd.Event.Dismissed)

                    override fun onAdOpened() = listener(LoadedAd.Event.Shown)

                    override fun onAdClicked() = listener(LoadedAd.Event.Clicked)
                })
                // Resolves to the SDK ad's one-argument show(activity) through the apply receiver,
                // not this class's two-argument show.
                show(activity)
            }
        }
    }
}
