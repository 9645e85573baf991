/*
 * Runs at startup and registers this feature's screen adapters with ScreenProviderCollector;
 * @AutoService lists the class as a BaseInitializer service so ServiceLoader can find it.
 */
package com.galnorix.vmp.feature.search.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.search.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class SearchInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { screenAdapters }
    }
}
