/*
 * Provides the plugin integration's cookie and proxy providers, taking both from dependencies that
 * Impl forwards through delegation.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponent
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider

interface VkPluginIntegrationComponentModule : VkPluginIntegrationComponent {

    class Impl(private val dependencies: VkPluginIntegrationComponentDependencies) :
        VkPluginIntegrationComponentModule,
        VkPluginIntegrationComponentDependencies by dependencies {

        /**
         * Read once at construction, so this provider stays fixed for the module's lifetime even
         * though the dependency getter looks it up again on each call.
         */
        override val cookieProvider: CookieProvider = accountCookieProvider

        /**
         * Built only on first access through lazyNone, wrapping the proxy manager in a
         * VkProxyProvider.
         */
        override val proxyProvider: VkProxyProvider by lazyNone {
            VkProxyProviderImpl(
                proxyManager = proxyManager
            )
        }
    }
}
