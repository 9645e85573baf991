/*
 * Loads interstitial and native ads through the Yandex Mobile Ads SDK and returns them from
 * suspending calls as AdResult values. Each load first initializes the SDK. It then resumes any
 * still-pending request of the same kind with an error, cancels that loader and starts a new
 * request whose continuation is stored in a pending field. A listener resumes only while its
 * continuation is still the pending one. A superseded request is therefore resumed once, by the
 * cancel path, and never again by a late callback. The ad theme follows the current night mode.
 */
package defpackage

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.common.AdTheme.DARK
import com.yandex.mobile.ads.common.AdTheme.LIGHT
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import defpackage.AdSettings.Placement.SlotGroup.FloorPriceSlot
import defpackage.AdSettings.Placement.SlotGroup.Slot
import defpackage.NightMode.NIGHT_NO
import defpackage.NightMode.NIGHT_YES
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class YandexAdNetwork(
    private val context: Context,
    private val uiModeProvider: Service2
) : AdNetwork<Slot> {

    private val nativeAdLoader = NativeAdLoader(context)
    private val interstitialAdLoader = InterstitialAdLoader(context)
    /**
     * Holds the continuation of the interstitial request in flight. It is cleared before every
     * resume so that each continuation is resumed at most once.
     */
    private var pendingInterstitial: Continuation<AdResult<AdContent.Interstitial>>? = null
    private var pendingNative: Continuation<AdResult<AdContent.Native>>? = null

    private val adTheme: AdTheme
        get() = when (uiModeProvider.currentNightMode()) {
            NIGHT_YES -> DARK
            NIGHT_NO -> LIGHT
        }

    /**
     * Called before every load, and it suspends until the SDK's initialization callback fires.
     * Logging and the debug indicator are switched off and consent is set before initialize is
     * called.
     */
    private suspend fun initializeMobileAds(): Unit = suspendCoroutine { continuation ->
        MobileAds.enableDebugErrorIndicator(false)
        MobileAds.enableLogging(false)
        MobileAds.setUserConsent(true)
        MobileAds.initialize(context) { continuation.resume(Unit) }
    }

    fun adRequestConfiguration(slotId: String): AdRequestConfiguration =
        AdRequestConfiguration.Builder(slotId).setPreferredTheme(adTheme).build()

    fun nativeAdRequestConfiguration(slotId: String): NativeAdRequestConfiguration =
        NativeAdRequestConfiguration.Builder(slotId).setPreferredTheme(adTheme).build()

    override suspend fun loadInterstitialAd(slot: Slot): AdResult<AdContent.Interstitial> {
        initializeMobileAds()
        // The earlier caller gets an error instead of staying suspended, and its loading is then
        // cancelled.
        pendingInterstitial?.resume(AdResult.Error("Interstitial ad loading was cancelled"))
        pendingInterstitial = null
        interstitialAdLoader.cancelLoading()
        // A FloorPriceSlot whose minPrice() is 0.5 gives 0.5, while any other slot falls back to
        // 0.1.
        val minPrice = (slot as? FloorPriceSlot)?.minPrice() ?: 0.1f
        return requestInterstitialAd(slot.id, minPrice)
    }

    suspend fun requestInterstitialAd(slotId: String, minPrice: Float): AdResult<AdContent.Interstitial> = suspendCoroutine { continuation ->
        pendingInterstitial = continuation
        interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
                // A callback for a request that was already superseded or finished is ignored.
                if (pendingInterstitial !== continuation) return
                pendingInterstitial = null
                continuation.resume(AdResult.Error(error.description))
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                if (pendingInterstitial !== continuation) return
                pendingInterstitial = null
                // The result carries the loaded ad together with the floor price that was used for
                // the slot.
                continuation.resume(AdResult.Success(AdContent.Interstitial(interstitialAd, minPrice, null)))
            }
        })
        interstitialAdLoader.loadAd(adRequestConfiguration(slotId))
    }

    override suspend fun loadNativeAd(slot: Slot): AdResult<AdContent.Native> {
        initializeMobileAds()
        // Same supersede-and-cancel order as the interstitial path, applied to the native loader
        // and its pending field.
        pendingNative?.resume(AdResult.Error("Native ad loading was cancelled"))
        pendingNative = null
        nativeAdLoader.cancelLoading()
        val minPrice = (slot as? FloorPriceSlot)?.minPrice() ?: 0.1f
        return requestNativeAd(slot.id,  minPrice)
    }

    suspend fun requestNativeAd(slotId: String, minPrice: Float): AdResult<AdContent.Native> = suspendCoroutine { continuation ->
        pendingNative = continuation
        nativeAdLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
                // Ignores callbacks whose continuation has already been replaced or resumed.
                if (pendingNative !== continuation) return
                pendingNative = null
                continuation.resume(AdResult.Error(error.description))
            }

            override fun onAdLoaded(nativeAd: NativeAd) {
                if (pendingNative !== continuation) return
                pendingNative = null
                // Unlike the interstitial result, the floor price comes first here and the ad
                // comes last.
                continuation.resume(AdResult.Success(AdContent.Native(minPrice, null, nativeAd)))
            }
        })
        nativeAdLoader.loadAd(nativeAdRequestConfiguration(slotId))
    }
}
