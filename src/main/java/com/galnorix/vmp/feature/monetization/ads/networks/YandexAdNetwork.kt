/*
 * Loads Yandex native and interstitial ads for id-bearing slots and turns the SDK loaders'
 * listener callbacks into suspend calls. Each load runs SDK initialization, cancels any loading
 * already under way on the matching loader, picks a floor price and then suspends on a
 * continuation stored in a pending field for that ad kind. A newer request resumes the older
 * pending continuation with a failure, so the replaced caller does not stay suspended. Callbacks
 * clear the pending field only if it still holds their own continuation. Request configurations
 * carry an ad theme chosen from the current UI mode, and bid prices are always null.
 */
package com.galnorix.vmp.feature.monetization.ads.networks

import android.content.Context
import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.common.system.uimode.UiMode
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.feature.monetization.ads.api.AdNetwork
import com.galnorix.vmp.feature.monetization.ads.api.LoadAdResult
import com.galnorix.vmp.feature.monetization.ads.api.LoadedAd
import com.galnorix.vmp.feature.monetization.ads.api.YandexLoadedAd
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class YandexAdNetwork(private val context: Context, private val uiModeProvider: UiModeProvider) :
    AdNetwork<AdConfig.Network.Slot.WithId> {

    /**
     * There is one loader per ad kind, shared by all calls, which is why each load cancels earlier
     * loading and tracks a pending continuation.
     */
    private val nativeAdLoader = NativeAdLoader(context)
    private val interstitialAdLoader = InterstitialAdLoader(context)
    /**
     * Holds the continuation of the native load now in flight, or null when none is waiting. The
     * suspend block and the listener callbacks both read and write it.
     */
    private var pendingNative: Continuation<LoadAdResult<LoadedAd.Native>>? = null
    private var pendingInterstitial: Continuation<LoadAdResult<LoadedAd.Interstitial>>? = null

    /**
     * Order matters: initialize, cancel earlier loading on the shared loader, then start the new
     * load.
     */
    override suspend fun loadNativeAd(slot: AdConfig.Network.Slot.WithId): LoadAdResult<LoadedAd.Native> {
        initSDK()
        nativeAdLoader.cancelLoading()
        // A Priced slot with minPrice 0.3 gives 0.3. Any other WithId slot falls back to 0.1.
        val minPrice = if (slot is AdConfig.Network.Slot.Priced) slot.minPrice else 0.1f
        return loadNativeSuspend(slot.id, minPrice)
    }

    override suspend fun loadInterstitialAd(slot: AdConfig.Network.Slot.WithId): LoadAdResult<LoadedAd.Interstitial> {
        initSDK()
        interstitialAdLoader.cancelLoading()
        val minPrice = if (slot is AdConfig.Network.Slot.Priced) slot.minPrice else 0.1f
        return loadInterstitialSuspend(slot.id, minPrice)
    }

    private suspend fun loadInterstitialSuspend(
        slotId: String,
        minPrice: Float
    ): LoadAdResult<LoadedAd.Interstitial> = suspendCoroutine { continuation ->
        pendingInterstitial?.resume(LoadAdResult.Failed("Load replaced by a newer request"))
        // The previous caller, if any, has just been resumed with a failure, so storing this
        // continuation marks this request as the current one.
        pendingInterstitial = continuation
        // A new listener is set for each request, so its callbacks resume this call's continuation
        // with this call's floor.
        interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
                // The identity check keeps this callback from clearing the field once a newer
                // request has taken it over. Suppose request A is replaced by B: A's callback
                // leaves B's continuation in place.
                if (pendingInterstitial === continuation) pendingInterstitial = null
                continuation.resume(LoadAdResult.Failed(error.description))
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                val loaded = YandexLoadedAd.Interstitial(
                    ad = interstitialAd,
                    minPrice = minPrice,
                    bidPrice = null
                )
                if (pendingInterstitial === continuation) pendingInterstitial = null
                continuation.resume(LoadAdResult.Success(loaded))
            }
        })

        // The configuration is built at request time, so the theme follows the UI mode at the
        // moment of loading.
        val requestConfig = buildRequestConfiguration(slotId)
        interstitialAdLoader.loadAd(requestConfig)
    }

    private suspend fun loadNativeSuspend(
        slotId: String,
        minPrice: Float
    ): LoadAdResult<LoadedAd.Native> = suspendCoroutine { continuation ->
        pendingNative?.resume(LoadAdResult.Failed("Load replaced by a newer request"))
        // Same replacement rule as the interstitial path, applied to the native pending field.
        pendingNative = continuation
        nativeAdLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
                if (pendingNative === continuation) pendingNative = null
                continuation.resume(LoadAdResult.Failed(error.description))
            }

            override fun onAdLoaded(nativeAd: NativeAd) {
                val loaded = YandexLoadedAd.Native(
                    minPrice = minPrice,
                    bidPrice = null,
                    loadedAd = nativeAd
                )
                // Clears the field only if it still belongs to this request, leaving any newer
                // native load's continuation untouched.
                if (pendingNative === continuation) pendingNative = null
                continuation.resume(LoadAdResult.Success(loaded))
            }
        })

        val requestConfig = buildNativeRequestConfiguration(slotId)
        nativeAdLoader.loadAd(requestConfig)
    }

    /**
     * Runs on every load. It sets the debug indicator off, logging off and user consent to true,
     * then calls initialize and suspends until the completion callback resumes it.
     */
    private suspend fun initSDK() = suspendCoroutine<Unit> {
        MobileAds.enableDebugErrorIndicator(false)
        MobileAds.enableLogging(false)
        MobileAds.setUserConsent(true)
        MobileAds.initialize(context, object : InitializationListener {
            override fun onInitializationCompleted() {
                it.resume(Unit)
            }
        })
    }

    private fun buildRequestConfiguration(slotId: String): AdRequestConfiguration =
        AdRequestConfiguration.Builder(slotId).setPreferredTheme(resolveAdTheme()).build()

    private fun buildNativeRequestConfiguration(slotId: String): NativeAdRequestConfiguration =
        NativeAdRequestConfiguration.Builder(slotId).setPreferredTheme(resolveAdTheme()).build()

    /**
     * The when has no else branch, so it covers only NIGHT_YES (dark) and NIGHT_NO (light). Any
     * other UiMode value would need its own branch.
     */
    private fun resolveAdTheme(): AdTheme = when (uiModeProvider.uiMode) {
        UiMode.NIGHT_YES -> AdTheme.DARK
        UiMode.NIGHT_NO -> AdTheme.LIGHT
    }
}
