/*
 * Registers the settings feature's screen adapters with the shared navigation collector when this
 * startup initializer runs; @AutoService lists the class as a provider of BaseInitializer.
 */
package com.galnorix.vmp.feature.settings.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.settings.ui.navigation.screenAdapters

@AutoService(BaseInitializer::class)
@Suppress("unused")
internal class SettingsScreenInitializer : BaseInitializer() {
    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders {
            screenAdapters
        }
    }
}
