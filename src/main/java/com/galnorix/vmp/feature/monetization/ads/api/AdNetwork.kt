package com.galnorix.vmp.feature.monetization.ads.api

interface AdNetwork<S> {

    /**
     * Networks that don't override this never supply an ad: loading always reports Failed.
     */
    suspend fun loadAd(slot: S): LoadAdResult<*> = LoadAdResult.Failed()

    suspend fun showAd(slot: S)
}
