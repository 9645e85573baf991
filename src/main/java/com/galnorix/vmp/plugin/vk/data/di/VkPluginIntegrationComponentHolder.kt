/*
 * Exposes the VkPluginIntegrationComponent that VkPluginComponentHolder reads through its
 * component property.
 */
package com.galnorix.vmp.plugin.vk.data.di

import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

object VkPluginIntegrationComponentHolder : LazyComponentHolder<VkPluginIntegrationComponent>()
