/*
 * Feature holder that builds its component as a LyricsComponentImpl with default dependencies and
 * module.
 */
package com.galnorix.vmp.feature.lyrics.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LyricsComponentHolder : FeatureComponentHolder<LyricsComponent>() {

    override fun createComponent(): LyricsComponent {
        return LyricsComponentImpl()
    }
}
