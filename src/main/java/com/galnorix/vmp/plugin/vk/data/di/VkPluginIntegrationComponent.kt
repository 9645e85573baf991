/*
 * Lists the cookie and proxy providers that VkPluginComponentHolder reads through
 * VkPluginIntegrationComponentHolder.component on each access.
 */
package com.galnorix.vmp.plugin.vk.data.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider

interface VkPluginIntegrationComponent : DIComponent {
    val cookieProvider: CookieProvider

    val proxyProvider: VkProxyProvider
}
