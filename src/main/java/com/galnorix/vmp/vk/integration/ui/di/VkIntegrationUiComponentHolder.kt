/*
 * Feature-level holder whose createComponent returns a new VkIntegrationUiComponentInternal with
 * its default dependencies and Module.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object VkIntegrationUiComponentHolder : FeatureComponentHolder<VkIntegrationUiComponent>() {

    override fun createComponent(): VkIntegrationUiComponent = VkIntegrationUiComponentInternal()
}
