/*
 * Supplies the lyrics UI with its two repositories, each fetched from another feature's holder on
 * every access through default getters.
 */
package com.galnorix.vmp.feature.lyrics.ui.di

import com.galnorix.plugin.itunes.api.search.ItunesSearchRepository
import com.galnorix.plugin.itunes.di.ItunesPluginComponentsHolder
import com.galnorix.vmp.feature.lyrics.api.LyricsRepository
import com.galnorix.vmp.feature.lyrics.di.LyricsComponentHolder

internal interface Dependencies {

    val lyricsRepository: LyricsRepository
        get() = LyricsComponentHolder.component.repository

    val itunesSearchRepository: ItunesSearchRepository
        get() = ItunesPluginComponentsHolder.searchRepository

    /**
     * Adds nothing, so instances use the default getters.
     */
    class Impl : Dependencies
}
