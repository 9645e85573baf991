/*
 * Gives the snippets UI the router, snippet and track-preview use cases, and account manager,
 * taken from their component holders. Each property is a getter, so every read asks the holder
 * again and nothing is cached here.
 */
package com.galnorix.vmp.vk.snippets.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.snippets.GetSnippetsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackPreviewUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

internal object Dependencies {

    val router: GlobalRouter
        get() = RoutingComponentHolder.router

    val snippetsUseCase: GetSnippetsUseCase
        get() = VkIntegrationComponentHolder.getSnippets()

    val trackPreviewUseCase: GetTrackPreviewUseCase
        get() = VkIntegrationComponentHolder.getTrackPreviewUseCase()


    val accountManager: VkAccountManager
        get() = VkAccountManagerComponentHolder.component.accountManager
}
