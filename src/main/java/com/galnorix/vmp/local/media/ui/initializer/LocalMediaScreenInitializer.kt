/*
 * Registers this module's screen adapters with the shared ScreenProviderCollector during startup,
 * and AutoService lists the class as a BaseInitializer service provider.
 */
package com.galnorix.vmp.local.media.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.local.media.ui.navigation.getScreenAdapters

@AutoService(BaseInitializer::class)
class LocalMediaScreenInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { getScreenAdapters() }
    }
}
