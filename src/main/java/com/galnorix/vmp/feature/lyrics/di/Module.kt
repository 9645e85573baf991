/*
 * Wires the repository implementation from two sources: the plugin repository, inherited through
 * Dependencies delegation, and the providers the collector returns.
 */
package com.galnorix.vmp.feature.lyrics.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.lyrics.api.CustomLyricsProviderCollector
import com.galnorix.vmp.feature.lyrics.api.LyricsRepository
import com.galnorix.vmp.feature.lyrics.api.LyricsRepositoryImpl

internal interface Module : LyricsComponent {

    class Impl(
        private val dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        /**
         * The provider list is taken when this repository is built, so subscribers registered
         * afterwards are absent from it.
         */
        override val repository: LyricsRepository by lazyNone {
            LyricsRepositoryImpl(
                apiLyricsRepository = lyricsRepository,
                customLyricsProviders = CustomLyricsProviderCollector.getProviders()
            )
        }
    }
}
