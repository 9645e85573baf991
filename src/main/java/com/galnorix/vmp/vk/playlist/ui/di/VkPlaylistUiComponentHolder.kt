/*
 * createComponent returns a new VkPlaylistUiComponentInternal; FeatureComponentHolder decides when
 * it is called.
 */
package com.galnorix.vmp.vk.playlist.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkPlaylistUiComponentHolder : FeatureComponentHolder<VkPlaylistUiComponent>() {
    override fun createComponent(): VkPlaylistUiComponent {
        return VkPlaylistUiComponentInternal()
    }
}
