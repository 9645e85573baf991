/*
 * Registers the profile music screen adapters with ScreenProviderCollector when the initializer
 * runs. AutoService lists this class as a BaseInitializer service so a ServiceLoader can find it.
 */
package com.galnorix.vmp.vk.profile.music.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.profile.music.ui.navigation.getScreens

@AutoService(BaseInitializer::class)
internal class VkProfileScreenInitializer : BaseInitializer() {

    override fun doInitialize() {
        ScreenProviderCollector.registerScreenProviders { getScreens() }
    }
}
