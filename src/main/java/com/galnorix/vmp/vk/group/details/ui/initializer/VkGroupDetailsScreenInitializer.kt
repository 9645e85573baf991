/*
 * Registers this feature's screen adapters with the shared navigation collector at startup, and
 * AutoService lists the class as a BaseInitializer service so that a ServiceLoader can find it.
 */
package com.galnorix.vmp.vk.group.details.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.group.details.ui.navigation.getScreenAdapters

/**
 * Инициализатор для провайдеров адаптеров экранов для навигации
 */
@AutoService(BaseInitializer::class)
class VkGroupDetailsScreenInitializer: BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { getScreenAdapters() }
    }
}
