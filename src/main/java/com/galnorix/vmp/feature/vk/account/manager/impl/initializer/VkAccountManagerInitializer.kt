/*
 * Registers a factory lambda with VkAccountManagerComponentHolder during app startup. doInitialize
 * builds no component itself; it only hands over createComponent for the holder to call.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.vk.account.manager.impl.di.createVkAccountManagerComponent
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponent
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder

/**
 * AutoService lists this class as a BaseInitializer service implementation, so ServiceLoader-based
 * startup code can find it.
 */
@AutoService(BaseInitializer::class)
class VkAccountManagerInitializer : BaseInitializer() {

    override fun doInitialize() {
        VkAccountManagerComponentHolder.setComponentProvider { createComponent() }
    }

    private companion object {

        private fun createComponent(): VkAccountManagerComponent {
            return createVkAccountManagerComponent()
        }
    }
}
