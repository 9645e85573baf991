/*
 * Supplies the playlist list screen with its router, its playlist use cases and the playlist state
 * notifier, all taken from the navigation and integration component holders.
 */
package com.galnorix.vmp.vk.playlist.list.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistListUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.ReorderPlaylistUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier

/**
 * Each property has only a getter, so this object stores nothing and asks the holder again on
 * every read.
 */
object Dependencies {

    val router: GlobalRouter
        get() = RoutingComponentHolder.router

    val playlistListUseCase: GetPlaylistListUseCase
        get() = VkIntegrationComponentHolder.getPlaylistList()

    /**
     * This use case comes from the component of VkIntegrationDIComponentHolder, while the other
     * use cases come from VkIntegrationComponentHolder.
     */
    val libraryControlDataUseCase: VkGetLibraryControlDataUseCase
        get() = VkIntegrationDIComponentHolder.component.libraryControlData

    val playlistStateNotifier: PlaylistStateNotifier
        get() = VkIntegrationComponentHolder.playlistStateNotifier()

    val reorderPlaylistUseCase: ReorderPlaylistUseCase
        get() = VkIntegrationComponentHolder.reorderPlaylistUseCase()
}
