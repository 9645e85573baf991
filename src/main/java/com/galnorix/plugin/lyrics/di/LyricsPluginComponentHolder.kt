/*
 * Singleton holder whose factory method builds the internal component with its default
 * dependencies and module.
 */
package com.galnorix.plugin.lyrics.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LyricsPluginComponentHolder : FeatureComponentHolder<LyricsPluginComponent>() {

    override fun createComponent(): LyricsPluginComponent {
        return LyricsPluginComponentInternal()
    }
}
