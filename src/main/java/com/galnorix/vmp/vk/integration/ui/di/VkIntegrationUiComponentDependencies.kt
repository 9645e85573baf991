/*
 * Supplies the UI component's collaborators by reading them from other component holders. Each
 * member is a getter with no backing field, so every access looks the value up again and nothing
 * is cached here.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractor
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCase
import com.galnorix.vmp.vk.integration.data.content.VkRawContentProvider
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractor

internal interface VkIntegrationUiComponentDependencies {

    /**
     * Obtained through a function call on VkIntegrationComponentHolder rather than through a
     * component property, unlike most of the other members.
     */
    val rawContentProvider: VkRawContentProvider get() = VkIntegrationComponentHolder.rawContentProvider()
    val globalRouter: GlobalRouter get() = RoutingComponentHolder.router
    val libraryTrackInteractor: LibraryTrackInteractor get() = VkIntegrationDIComponentHolder.component.libraryTrackInteractor
    val accountManager: VkAccountManager get() = VkAccountManagerComponentHolder.component.accountManager
    /**
     * Comes from the internal UI component, so reading it goes through
     * VkIntegrationInternalUiComponentHolder.
     */
    val trackLikeActionInteractor: LocalVkTrackLikeActionInteractor get() = VkIntegrationInternalUiComponentHolder.component.localInteractor
    val followPlaylistUseCase: FollowPlaylistUseCase get() = VkIntegrationComponentHolder.followPlaylist()

    /**
     * Impl adds nothing of its own; it only makes the default getters instantiable, and
     * VkIntegrationUiComponentInternal uses it as its default dependencies.
     */
    class Impl : VkIntegrationUiComponentDependencies
}
