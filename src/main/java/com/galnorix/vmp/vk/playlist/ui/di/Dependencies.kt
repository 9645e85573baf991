/*
 * Declares where the playlist UI screens get each outside service. Every property has a default
 * getter that reads the service from a shared component holder of another module. The getters run
 * on each access and nothing is stored here, so each read returns whatever the holder gives at
 * that moment. Module.Impl delegates to an instance of this interface, so the getters run when a
 * view model initializer reads them.
 */
package com.galnorix.vmp.vk.playlist.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.playlist.AddToPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.CreatePlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetUserPlaylistsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.UploadPlaylistCoverUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.ui.di.VkIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistContentDialogActionHandler
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction

/**
 * Any implementation may override a getter. Module.Impl forwards through the instance it was
 * given, so the view models receive that override and not the default.
 */
internal interface Dependencies {
    /**
     * vkPlaylistById, createPlaylist, editPlaylist and addToPlaylist are read from the component
     * property of VkIntegrationDIComponentHolder. The other integration use cases come from
     * functions of VkIntegrationComponentHolder.
     */
    val vkPlaylistById: VkGetPlaylistByIdUseCase
        get() = VkIntegrationDIComponentHolder.component.playlistById
    val userPlaylists: GetUserPlaylistsUseCase
        get() = VkIntegrationComponentHolder.getUserPlaylists()
    val accountManager: VkAccountManager
        get() = VkAccountManagerComponentHolder.component.accountManager
    /**
     * The type argument is VkTrackLocal, so only a facade over that track type fits here.
     */
    val downloadPlaylistFacade: CommonDownloadPlaylistFacade<VkTrackLocal>
        get() = VkIntegrationUiComponentHolder.component.downloadPlaylistFacade
    /**
     * resultsHandler and router both come from RoutingComponentHolder. The handler goes to the
     * create and edit view models, and the router goes only to the cover facade built in Module.
     */
    val resultsHandler: ResultsHandler
        get() = RoutingComponentHolder.getResultsHandler()
    val playlistStateNotifier: PlaylistStateNotifier
        get() = VkIntegrationComponentHolder.playlistStateNotifier()
    val playlist: GetPlaylistUseCase
        get() = VkIntegrationComponentHolder.getPlaylist()
    val uploadPlaylistCover: UploadPlaylistCoverUseCase
        get() = VkIntegrationComponentHolder.uploadPlaylistCoverUseCase()
    val contentDialogActionHandler: VkPlaylistContentDialogActionHandler
        get() = VkIntegrationUiComponentHolder.component.playlistContentDialogActionHandler
    val router: GlobalRouter
        get() = RoutingComponentHolder.router
    val trackLibraryLikeAction: VkTrackLibraryLikeAction
        get() = VkIntegrationUiComponentHolder.component.trackLibraryLikeAction
    val createPlaylist: CreatePlaylistUseCase
        get() = VkIntegrationDIComponentHolder.component.createPlaylist
    val editPlaylist: EditPlaylistUseCase
        get()= VkIntegrationDIComponentHolder.component.editPlaylist
    val localTrackStateHandler: CommonLocalTrackStateHandler
        get() = GeneralIntegrationUiComponentHolder.component.trackStateHandler
    val followPlaylist: FollowPlaylistUseCase
        get() = VkIntegrationComponentHolder.followPlaylist()
    val addToPlaylist: AddToPlaylistUseCase
        get() = VkIntegrationDIComponentHolder.component.addToPlaylist


    /**
     * Adds nothing, so an instance uses every default getter. VkPlaylistUiComponentInternal builds
     * one of these when no dependencies are passed.
     */
    class Impl : Dependencies
}
