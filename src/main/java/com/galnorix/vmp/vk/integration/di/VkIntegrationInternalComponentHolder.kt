/*
 * Creates the internal component as a VkIntegrationInternalComponentImpl whenever the
 * ComponentHolder base asks for one.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

internal object VkIntegrationInternalComponentHolder : ComponentHolder<VkIntegrationInternalComponent>() {
    override fun createComponent(): VkIntegrationInternalComponent = VkIntegrationInternalComponentImpl()
}
