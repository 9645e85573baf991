/*
 * Wires the lyrics providers and repository as lazily built values, each created on first read of
 * its wrapper's value and shared afterwards. Asking for the repository builds the provider list,
 * which in turn builds the LRC, MusixMatch and Genius providers in that order. The LRC and
 * MusixMatch providers receive the shared network client objects rather than clients of their own.
 */
package com.galnorix.plugin.lyrics.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.plugin.lyrics.api.LyricsProvider
import com.galnorix.plugin.lyrics.api.common.LyricsRepository
import com.galnorix.plugin.lyrics.api.common.LyricsRepositoryImpl
import com.galnorix.plugin.lyrics.data.provider.genius.GeniusLyricsProvider
import com.galnorix.plugin.lyrics.data.provider.lrc.LrcLyricsProvider
import com.galnorix.plugin.lyrics.data.provider.musixmatch.MusixMatchLyricsProvider
import com.galnorix.plugin.lyrics.data.provider.musixmatch.MusixMatchRepositoryImpl
import com.galnorix.plugin.lyrics.network.lrc.LrcNetworkClient
import com.galnorix.plugin.lyrics.network.musixmatch.MusixMatchNetworkClient

internal sealed interface Module : LyricsPluginComponent {

    /**
     * The dependencies interface is taken by delegation, so any members added to it become members
     * of the module too.
     */
    class Impl(dependencies: Dependencies) : Module, Dependencies by dependencies {

        private val repository = lazyNone<LyricsRepository> {
            LyricsRepositoryImpl(getProviders())
        }
        override fun getRepository(): LyricsRepository = repository.value

        private val providers = lazyNone<List<LyricsProvider>> {
            // This order is the order handed to the repository: LRC first, MusixMatch second,
            // Genius last.
            listOf(getLrcProvider(), getMusixMatchProvider(), getGeniusProvider())
        }
        fun getProviders(): List<LyricsProvider> = providers.value

        private val geniusProvider = lazyNone { GeniusLyricsProvider() }
        fun getGeniusProvider(): GeniusLyricsProvider = geniusProvider.value

        private val lrcProvider = lazyNone<LyricsProvider> {
            LrcLyricsProvider(LrcNetworkClient)
        }
        fun getLrcProvider(): LyricsProvider = lrcProvider.value

        private val musixMatchProvider = lazyNone<LyricsProvider> {
            MusixMatchLyricsProvider(MusixMatchRepositoryImpl(MusixMatchNetworkClient))
        }
        fun getMusixMatchProvider(): LyricsProvider = musixMatchProvider.value
    }
}
