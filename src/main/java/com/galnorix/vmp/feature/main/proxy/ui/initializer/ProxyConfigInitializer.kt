/*
 * Registers this feature's screen adapters with ScreenProviderCollector at startup; @AutoService
 * lists the class as a BaseInitializer service so ServiceLoader can discover it.
 */
package com.galnorix.vmp.feature.main.proxy.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.main.proxy.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class ProxyConfigInitializer : BaseInitializer() {
    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders {
            screenAdapters
        }
    }
}
