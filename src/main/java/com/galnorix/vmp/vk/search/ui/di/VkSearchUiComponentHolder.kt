/*
 * Supplies the search UI component to the shared feature holder, building it with default
 * dependencies when a component is needed.
 */
package com.galnorix.vmp.vk.search.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkSearchUiComponentHolder : FeatureComponentHolder<VkSearchUiComponent>() {

	override fun createComponent(): VkSearchUiComponent = VkSearchUiComponentInternal()
}
