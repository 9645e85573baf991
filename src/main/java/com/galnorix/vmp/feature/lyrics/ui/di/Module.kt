/*
 * Creates the ViewModel factory for the lyrics UI, giving LyricsScreenViewModel repositories taken
 * from Dependencies.
 */
package com.galnorix.vmp.feature.lyrics.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.vmp.feature.lyrics.ui.screen.LyricsScreenViewModel

internal interface Module : LyricsUiComponent {

    class Impl(private val dependencies: Dependencies) : Dependencies by dependencies, Module {

        /**
         * A getter, so each read builds a new factory; only LyricsScreenViewModel has an
         * initializer.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                addInitializer(LyricsScreenViewModel::class) {
                    LyricsScreenViewModel(lyricsRepository, itunesSearchRepository)
                }
            }
    }
}
