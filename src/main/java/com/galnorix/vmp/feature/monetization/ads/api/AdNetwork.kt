/*
 * Ad source keyed by slot type S; any loader an implementation does not override returns Failed
 * with no message.
 */
package com.galnorix.vmp.feature.monetization.ads.api

interface AdNetwork<S> {

    suspend fun loadInterstitialAd(slot: S): LoadAdResult<LoadedAd.Interstitial> = LoadAdResult.Failed()

    suspend fun loadNativeAd(slot: S): LoadAdResult<LoadedAd.Native> = LoadAdResult.Failed()
}
