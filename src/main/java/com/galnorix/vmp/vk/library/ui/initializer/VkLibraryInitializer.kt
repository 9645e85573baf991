/*
 * Registered as a BaseInitializer service through AutoService; when initialized, it hands
 * ScreenProviderCollector a lambda that returns this module's screen adapters.
 */
package com.galnorix.vmp.vk.library.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.vk.library.ui.navigation.getScreenAdapters

@AutoService(BaseInitializer::class)
internal class VkLibraryInitializer : BaseInitializer() {

	override fun doInitialize() {
		ScreenProviderCollector.registerScreenProviders { getScreenAdapters() }
	}
}
