/*
 * Builds the VK account manager's objects: a VkCookieProvider from the Android context, and a
 * VkAccountManagerImpl that takes that provider. Each object comes from a companion factory handed
 * to a lazyNone delegate. The public properties read through these delegates, so reading
 * accountManager also reads cookieProvider.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.vk.account.manager.impl.api.VkAccountManagerImpl
import com.galnorix.vmp.feature.vk.account.manager.impl.api.VkCookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponent

/**
 * Реализация модуля VkAccountManagerComponent
 */
internal interface Module : VkAccountManagerComponent {

    /**
     * Because Impl also delegates Dependencies, the factories can read impl.context as if it were
     * the module's own property.
     */
    class Impl(val dependencies: Dependencies) : Module, Dependencies by dependencies {

        private val cookieProviderLazy = lazyNone { createCookieProvider(this) }
        override val cookieProvider: CookieProvider by cookieProviderLazy

        private val accountManagerLazy = lazyNone { createAccountManager(this) }
        override val accountManager: VkAccountManager by accountManagerLazy

        companion object {

            private fun createCookieProvider(
                impl: Impl
            ): VkCookieProvider {
                return VkCookieProvider(
                    context = impl.context
                )
            }

            /**
             * Reads impl.cookieProvider, so the manager gets the provider held by this module's
             * cookie provider delegate, not a separate one.
             */
            private fun createAccountManager(
                impl: Impl
            ): VkAccountManagerImpl {
                return VkAccountManagerImpl(
                    cookieProvider = impl.cookieProvider
                )
            }
        }
    }
}
