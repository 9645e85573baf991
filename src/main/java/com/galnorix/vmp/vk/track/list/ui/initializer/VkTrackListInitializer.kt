/*
 * Registers this module's screen providers. @AutoService records the class as a BaseInitializer
 * service for ServiceLoader, and doInitialize hands adapters to ScreenProviderCollector inside a
 * lambda.
 */
package com.galnorix.vmp.vk.track.list.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.track.list.ui.navigation.adapters

@AutoService(BaseInitializer::class)
class VkTrackListInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { adapters }
    }
}
