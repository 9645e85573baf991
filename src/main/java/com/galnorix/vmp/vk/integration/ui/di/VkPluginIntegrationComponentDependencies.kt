/*
 * Resolves the cookie provider and proxy manager for the plugin integration from their component
 * holders each time a property is read.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder

interface VkPluginIntegrationComponentDependencies {

    val accountCookieProvider: CookieProvider get() = VkAccountManagerComponentHolder.component.cookieProvider
    val proxyManager: ProxyManager get() = ProxyDIComponentHolder.component.proxyManager

    /**
     * A stateless object is enough because both members are default getters.
     */
    object Impl : VkPluginIntegrationComponentDependencies
}
