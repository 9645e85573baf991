/*
 * Gives the catalog section UI module one place to reach objects from other modules' component
 * holders.
 */
package com.galnorix.vmp.vk.catalog.section.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogSectionIdUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

internal object Dependencies {

    /**
     * Each property uses a custom getter, so every read asks its holder again and nothing is
     * stored in this object. The holder must be able to supply a component whenever a property is
     * first read.
     */
    val vkAccountManager: VkAccountManager get() = VkAccountManagerComponentHolder.component.accountManager

    val catalogSectionIdUseCase: GetCatalogSectionIdUseCase get() = VkIntegrationComponentHolder.getCatalogSectionId()

    val catalogPageUseCase: GetCatalogPageUseCase get() = VkIntegrationComponentHolder.getCatalogPage()

    val globalRouter: GlobalRouter get() = RoutingComponentHolder.getGlobalRouter()

    /**
     * The track state handler is reached through the holder's shared instance and then its
     * component, unlike the other properties, which use direct accessor calls.
     */
    val localTrackStateHandler: CommonLocalTrackStateHandler get() = GeneralIntegrationUiComponentHolder.instance.component.trackStateHandler
}
