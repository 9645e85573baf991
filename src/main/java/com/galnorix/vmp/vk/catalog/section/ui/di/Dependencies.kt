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

/**
 * Each getter asks its component holder on every call and caches nothing, so those holders must be
 * ready before the first call.
 */
object Dependencies {

    fun getVkAccountManager(): VkAccountManager = VkAccountManagerComponentHolder.getComponent().getAccountManager()

    fun getCatalogSectionIdUseCase(): GetCatalogSectionIdUseCase = VkIntegrationComponentHolder.instance.getCatalogSectionId()

    fun getCatalogPageUseCase(): GetCatalogPageUseCase = VkIntegrationComponentHolder.instance.getCatalogPage()

    fun getGlobalRouter(): GlobalRouter = RoutingComponentHolder.getGlobalRouter()

    fun getLocalTrackStateHandler(): CommonLocalTrackStateHandler = GeneralIntegrationUiComponentHolder.instance.getComponent().getTrackStateHandler()
}
