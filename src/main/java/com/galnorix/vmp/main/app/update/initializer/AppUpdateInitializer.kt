/*
 * Registers this module's screen adapters with ScreenProviderCollector when the initializer runs,
 * and AutoService lists the class as a BaseInitializer service so it can be discovered.
 */
package com.galnorix.vmp.main.app.update.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.main.app.update.navigation.screenAdapters

@AutoService(BaseInitializer::class)
internal class AppUpdateInitializer : BaseInitializer() {

    override fun doInitialize() =
        ScreenProviderCollector.registerScreenProviders { screenAdapters }
}
