/*
 * Load outcome; covariant T lets Failed, typed Nothing, stand for any ad type.
 */
package com.galnorix.vmp.feature.monetization.ads.api

sealed interface LoadAdResult<out T : LoadedAd> {

    class Success<T : LoadedAd>(val loadedAd: T) : LoadAdResult<T>

    class Failed(val message: String? = null) : LoadAdResult<Nothing>
}
