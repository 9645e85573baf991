/*
 * Registers the lyrics screen adapters with ScreenProviderCollector; AutoService lists the class
 * as a BaseInitializer service so a ServiceLoader can find it.
 */
package com.galnorix.vmp.feature.lyrics.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.lyrics.ui.navigation.screens

@AutoService(BaseInitializer::class)
class LyricsScreenInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { screens }
    }
}
