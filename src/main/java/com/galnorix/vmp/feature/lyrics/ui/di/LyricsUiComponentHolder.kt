package com.galnorix.vmp.feature.lyrics.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LyricsUiComponentHolder : FeatureComponentHolder<LyricsUiComponent>() {
    /**
     * Hands FeatureComponentHolder a new LyricsUiComponentInternal built with default
     * dependencies.
     */
    override fun createComponent(): LyricsUiComponent = LyricsUiComponentInternal()
}
