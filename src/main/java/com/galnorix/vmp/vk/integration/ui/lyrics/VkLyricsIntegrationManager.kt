/*
 * Registers the VK lyrics provider with the shared lyrics provider collector. This happens only
 * when registerProvider is called, not at construction.
 */
package com.galnorix.vmp.vk.integration.ui.lyrics

import com.galnorix.vmp.feature.lyrics.api.CustomLyricsProviderCollector
import com.galnorix.vmp.feature.lyrics.api.LyricsProvider

class VkLyricsIntegrationManager(
    private val lyricsIntegrationProvider: VkLyricsIntegrationProvider,
) {
    fun registerProvider() {
        // The collector receives a lambda that returns the same injected provider instance on each
        // call.
        CustomLyricsProviderCollector.registerSubscriber { lyricsIntegrationProvider as LyricsProvider<*> }
    }
}
