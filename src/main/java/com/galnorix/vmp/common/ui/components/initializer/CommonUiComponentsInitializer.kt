/*
 * Runs at startup and registers this module's direction-to-screen adapter map with the shared
 * screen provider collector; AutoService lists the class as a BaseInitializer service.
 */
package com.galnorix.vmp.common.ui.components.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.common.ui.components.navigation.screenAdapters

@AutoService(BaseInitializer::class)
class CommonUiComponentsInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders {
            screenAdapters
        }
    }
}
