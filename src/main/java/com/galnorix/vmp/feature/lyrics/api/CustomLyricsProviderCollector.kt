/*
 * Keeps provider factories in a set and calls every factory each time the provider list is read.
 */
package com.galnorix.vmp.feature.lyrics.api

object CustomLyricsProviderCollector {

    private val subscribers = mutableSetOf<() -> LyricsProvider<*>>()

    fun getProviders(): List<LyricsProvider<*>> {
        return subscribers.map { it.invoke() }
    }

    fun registerSubscriber(subscriber: () -> LyricsProvider<*>) {
        subscribers += subscriber
    }
}
