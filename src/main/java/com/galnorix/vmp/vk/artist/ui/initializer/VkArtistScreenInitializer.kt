/*
 * Registers the artist screen adapters with the shared screen collector at startup; AutoService
 * lists this class as a BaseInitializer service so it can be found without being referenced
 * directly.
 */
package com.galnorix.vmp.vk.artist.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.artist.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class VkArtistScreenInitializer: BaseInitializer() {

    private fun loadScreenAdapters() = screenAdapters

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { loadScreenAdapters() }
    }
}
