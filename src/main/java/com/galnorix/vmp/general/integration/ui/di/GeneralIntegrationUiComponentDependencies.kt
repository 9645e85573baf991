/*
 * Supplies the router, VK account manager and local media storage through default getters. Each
 * getter reads another component holder on every access, so Impl needs no body and the module can
 * delegate to it.
 */
package com.galnorix.vmp.general.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder

internal interface GeneralIntegrationUiComponentDependencies {
    val router: GlobalRouter
        get() = RoutingComponentHolder.router

    val accountManager: VkAccountManager
        get() = VkAccountManagerComponentHolder.component.accountManager

    val localMediaStorage: LocalMediaStorage
        get() = LocalMediaComponentHolder.component.mediaStorage

    /**
     * Uses only the default getters; another implementation can be passed to
     * GeneralIntegrationUiComponentInternal to replace these sources.
     */
    class Impl : GeneralIntegrationUiComponentDependencies
}
