/*
 * Registers this module's screen adapters with the app's navigation at startup.
 */
package com.galnorix.vmp.vk.catalog.section.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.catalog.section.ui.navigation.getScreenAdapters

/**
 * AutoService writes a service entry for BaseInitializer, so ServiceLoader can find this class.
 */
@AutoService(BaseInitializer::class)
class CatalogSectionInitializer : BaseInitializer() {
    private fun getScreenAdapterMap() =  getScreenAdapters()

    override fun doInitialize() {
        // Registers a lambda rather than the map, leaving it to the collector to decide when the
        // adapters are built.
        ScreenProviderCollector.registerScreenProviders { getScreenAdapterMap() }
    }
}
