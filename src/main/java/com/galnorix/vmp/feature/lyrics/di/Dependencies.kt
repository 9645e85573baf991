/*
 * Supplies the plugin lyrics repository by reading the plugin component holder on every property
 * access, and Impl uses that default.
 */
package com.galnorix.vmp.feature.lyrics.di

import com.galnorix.plugin.lyrics.api.common.LyricsRepository
import com.galnorix.plugin.lyrics.di.LyricsPluginComponentHolder

internal interface Dependencies {
    val lyricsRepository: LyricsRepository
        get() = LyricsPluginComponentHolder
            .component
            .getRepository()

    class Impl : Dependencies
}
