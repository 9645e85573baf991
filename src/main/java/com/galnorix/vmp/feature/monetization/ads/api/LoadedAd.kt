/*
 * Common contract for loaded ads, giving a floor price, an optional bid price and the events
 * reported while an interstitial is shown. price() takes the higher of floor and bid, so minPrice
 * 0.05 with bid 0.3 gives 0.3.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import android.app.Activity

sealed interface LoadedAd {

    val minPrice: Float

    val bidPrice: Float?


    sealed interface Event {
        data object Impressed : Event

        data object Dismissed : Event

        data object Shown : Event

        data object Clicked : Event

        data object FailedToShow : Event
    }

    sealed interface Interstitial : LoadedAd {
        fun show(activity: Activity, listener: (Event) -> Unit)
    }

    sealed interface Native : LoadedAd
}

// Falls back to 0.1 when no bid price is known.
fun LoadedAd.price(): Float= minPrice.coerceAtLeast(bidPrice ?: 0.1F)
