/*
 * Registers this module's screen adapters with ScreenProviderCollector during startup.
 */
package com.galnorix.vmp.vk.playlist.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.playlist.ui.navigation.getScreenAdapters

/**
 * AutoService lists the class as a BaseInitializer service, so ServiceLoader can find it without
 * explicit references.
 */
@AutoService(BaseInitializer::class)
internal class VkPlaylistInitializer: BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders {
            getScreenAdapters()
        }
    }
}
