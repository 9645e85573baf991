/*
 * Registers the sleep timer bottom sheet's screen adapters with the navigation collector when
 * doInitialize runs. AutoService lists this class as a BaseInitializer service, so a service
 * loader can find it.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.main.sleep.timer.ui.navigation.getScreenAdapters

@AutoService(BaseInitializer::class)
class SleepTimerBottomSheetInitializer : BaseInitializer() {
    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { getScreenAdapters() }
    }
}
