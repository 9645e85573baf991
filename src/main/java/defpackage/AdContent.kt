/*
 * Wraps loaded Yandex ads as AdContent results, each carrying a minimum price and a bid price that
 * may be null. Native only holds the loaded native ad and is marked Loaded. Interstitial is Priced
 * and can show itself, turning each SDK callback into an AdResult.Event passed to a single
 * listener supplied by the caller.
 */
package defpackage

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd

interface AdContent : AdResult {
    class Native(
        override val minPrice: Float,
        override val bidPrice: Float?,
        val loadedAd: NativeAd
    ) : AdContent, AdResult.Loaded

    class Interstitial(
        val ad: InterstitialAd,
        override val minPrice: Float,
        override val bidPrice: Float?
    ) : AdContent, AdResult.Priced {
        override fun show(
            activity: Activity,
            listener: (AdResult.Event) -> Unit
        ) {
            // Maps the five SDK callbacks one to one onto events; the AdError and ImpressionData
            // arguments are dropped, so the listener learns only which event happened.
            val adEventListener = object : InterstitialAdEventListener {
                override fun onAdClicked() {
                    listener(AdResult.Event.Clicked)
                }

                override fun onAdDismissed() {
                    listener(AdResult.Event.Dismissed)
                }

                override fun onAdFailedToShow(adError: AdError) {
                    listener(AdResult.Event.FailedToShow)
                }

                override fun onAdImpression(impressionData: ImpressionData?) {
                    listener(AdResult.Event.Impression)
                }

                override fun onAdShown() {
                    listener(AdResult.Event.Shown)
                }
            }

            // Attached before show so that callbacks fired while the ad is being shown already
            // reach the listener.
            ad.setAdEventListener(adEventListener)
            ad.show(activity)
        }
    }
}
