/*
 * Declares the DI component that exposes a CookieProvider together with the VkAccountManager, so
 * both come from one component.
 */
package com.galnorix.vmp.vk.account.manager.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager

interface VkAccountManagerComponent : DIComponent {

    val cookieProvider: CookieProvider

    val accountManager: VkAccountManager
}
