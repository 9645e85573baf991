package com.galnorix.vmp.feature.monetization.ads.api

interface AdsManager {

    /**
     * Star projection lets networks with different slot types share one list.
     */
    val networks: List<AdNetwork<*>>

    suspend fun initialize()

    suspend fun loadAds()
}
