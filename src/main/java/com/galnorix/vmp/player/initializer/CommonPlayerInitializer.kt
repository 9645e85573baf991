/*
 * Registered through AutoService as a BaseInitializer, it hands the player module's screen adapter
 * map to the shared screen provider collector.
 */
package com.galnorix.vmp.player.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.player.navigation.getScreenAdapters

@AutoService(BaseInitializer::class)
internal class CommonPlayerInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { getScreenAdapters() }
    }
}
