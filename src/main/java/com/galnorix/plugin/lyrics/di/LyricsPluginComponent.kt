/*
 * Exposes the lyrics repository as the plugin's public DI entry point.
 */
package com.galnorix.plugin.lyrics.di

import com.galnorix.plugin.lyrics.api.common.LyricsRepository
import com.galnorix.vmp.common.di.component.DIComponent

interface LyricsPluginComponent : DIComponent {

    fun getRepository(): LyricsRepository
}
