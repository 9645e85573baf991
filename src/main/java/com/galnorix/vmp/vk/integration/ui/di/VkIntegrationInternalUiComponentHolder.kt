/*
 * Singleton holder whose createComponent builds a new VkIntegrationInternalUiComponentImpl with
 * its default dependencies and module.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object VkIntegrationInternalUiComponentHolder :
    ComponentHolder<VkIntegrationInternalUiComponent>() {

    override fun createComponent(): VkIntegrationInternalUiComponent =
        VkIntegrationInternalUiComponentImpl()
}
