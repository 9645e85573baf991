/*
 * At startup, registers the playlist list screen adapters with the shared screen provider
 * collector.
 */
package com.galnorix.vmp.vk.playlist.list.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.playlist.list.ui.navigation.screenAdapters

/**
 * AutoService records this class as a BaseInitializer service, so ServiceLoader lookups can find
 * it.
 */
@AutoService(BaseInitializer::class)
class VkPlaylistListScreenInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { screenAdapters }
    }

}
