/*
 * Startup hook, registered through AutoService as a BaseInitializer implementation, that hands
 * this feature's screen adapter lookup function to the shared screen provider collector.
 */
package com.galnorix.vmp.feature.vk.accout.settings.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.vk.accout.settings.navigation.getScreenAdapters

@Suppress("unused")
@AutoService(BaseInitializer::class)
internal class VkAccountSettingsInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders(::getScreenAdapters)
    }
}
