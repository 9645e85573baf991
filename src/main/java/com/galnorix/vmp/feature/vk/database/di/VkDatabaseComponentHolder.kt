/*
 * Holds the VK database component, creating it with default Dependencies and Module wiring.
 */
package com.galnorix.vmp.feature.vk.database.di

import com.galnorix.vmp.common.di.holder.single.ComponentHolder

object VkDatabaseComponentHolder: ComponentHolder<VkDatabaseComponent>() {

    override fun createComponent(): VkDatabaseComponent = VkDatabaseComponentInternal()
}
