/*
 * Adapts a loaded StartApp ad and its prices to LoadedAd.Interstitial, forwarding display
 * callbacks to the caller as LoadedAd.Event values.
 */
package com.galnorix.vmp.feature.monetization.ads.api

import android.app.Activity
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

internal sealed interface StartAppLoadedAd {

    class Interstitial(
        val appAd: StartAppAd,
        override val minPrice: Float,
        override val bidPrice: Float?,
    ) : StartAppLoadedAd, LoadedAd.Interstitial {
        override fun show(
            activity: Activity,
            listener: (LoadedAd.Event) -> Unit,
        ) {
            // The listener is passed straight to showAd. No Impressed event is ever emitted here,
            // and adNotDisplayed is reported as FailedToShow.
            appAd.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad?) = listener(LoadedAd.Event.Dismissed)

                override fun adDisplayed(ad: Ad?) = listener(LoadedAd.Event.Shown)

                override fun adClicked(ad: Ad?) = listener(LoadedAd.Event.Clicked)

                override fun adNotDisplayed(ad: Ad?) = listener(LoadedAd.Event.FailedToShow)
            })
        }
    }
}
