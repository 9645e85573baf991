/*
 * Registers this module's screen adapters with the shared ScreenProviderCollector, and
 * @AutoService lists the class as a BaseInitializer service so ServiceLoader can find it.
 */
package com.galnorix.vmp.vk.snippets.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.snippets.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class VkSnippetsInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders {
            screenAdapters
        }
    }

}
