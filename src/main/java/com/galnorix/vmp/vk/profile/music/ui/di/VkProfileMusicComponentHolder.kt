/*
 * Supplies the feature component. Each createComponent call builds a fresh internal component with
 * default dependencies and module.
 */
package com.galnorix.vmp.vk.profile.music.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkProfileMusicComponentHolder : FeatureComponentHolder<VkProfileMusicComponent>() {
    override fun createComponent(): VkProfileMusicComponent {
        return VkProfileMusicComponentInternal()
    }
}
