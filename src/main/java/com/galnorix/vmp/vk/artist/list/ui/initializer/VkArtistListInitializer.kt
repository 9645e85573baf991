/*
 * Registers this module's screen adapters with ScreenProviderCollector when initialized;
 * @AutoService declares the class as a BaseInitializer service for ServiceLoader discovery.
 */
package com.galnorix.vmp.vk.artist.list.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.artist.list.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class VkArtistListInitializer : BaseInitializer() {

    override fun doInitialize() = ScreenProviderCollector.registerScreenProviders { screenAdapters }
}
