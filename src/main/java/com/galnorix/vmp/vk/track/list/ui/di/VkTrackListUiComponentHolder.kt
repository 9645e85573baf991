/*
 * createComponent returns a VkTrackListUiComponentImpl built with its default dependencies and
 * module.
 */
package com.galnorix.vmp.vk.track.list.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkTrackListUiComponentHolder : FeatureComponentHolder<VkTrackListUiComponent>() {
    override fun createComponent(): VkTrackListUiComponent = VkTrackListUiComponentImpl()
}
