/*
 * Supplies the public component as a feature holder, building a default
 * VkIntegrationDIComponentHolderInternal whenever the base class asks for one.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

internal object VkIntegrationDIComponentHolder : FeatureComponentHolder<VkIntegrationDIComponent>() {
    override fun createComponent(): VkIntegrationDIComponent = VkIntegrationDIComponentHolderInternal()
}
