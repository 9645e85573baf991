/*
 * Builds the view models of the playlist UI screens from Dependencies. Module.Impl forwards every
 * dependency getter to the instance it was given and registers one initializer per view model type
 * in viewModelFactory. It also keeps one PlaylistCoverActionFacade, which the create and edit view
 * models share.
 */
package com.galnorix.vmp.vk.playlist.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.vk.playlist.ui.add.AddToPlaylistViewModel
import com.galnorix.vmp.vk.playlist.ui.create.VkCreatePlaylistViewModel
import com.galnorix.vmp.vk.playlist.ui.details.PlaylistDetailsViewModel
import com.galnorix.vmp.vk.playlist.ui.edit.VkEditPlaylistViewModel
import com.galnorix.vmp.vk.playlist.ui.facade.PlaylistCoverActionFacade

internal interface Module : VkPlaylistUiComponent {

    class Impl(private val dependencies: Dependencies) : Module, Dependencies by dependencies {

        /**
         * Built on the first read of coverActionFacade and reused after that, so every create and
         * edit view model from this Impl gets the same facade, even across separate factories.
         */
        private val coverActionFacadeLazy = lazyNone {
            PlaylistCoverActionFacade(
                router = router
            )
        }

        /**
         * This is a getter, so each read builds a new factory. Dependencies are read only when an
         * initializer runs, which happens when a view model is created, not when the factory is
         * built.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                // Each initializer is registered under the class it returns. Asking this factory
                // for a class without an initializer throws IllegalArgumentException.
                initializer {
                    PlaylistDetailsViewModel(
                        commonDownloadPlaylistFacade = downloadPlaylistFacade,
                        followPlaylistUseCase = followPlaylist,
                        getPlaylistByIdUseCase = vkPlaylistById,
                        localTrackStateHandler = localTrackStateHandler,
                        playlistStateNotifier = playlistStateNotifier,
                        vkAccountManager = accountManager,
                        vkPlaylistContentDialogActionHandler = contentDialogActionHandler,
                        vkTrackLibraryLikeAction = trackLibraryLikeAction
                    )
                }

                initializer {
                    VkCreatePlaylistViewModel(
                        createPlaylistUseCase = createPlaylist,
                        playlistCoverActionFacade = coverActionFacade,
                        uploadPlaylistCoverUseCase = uploadPlaylistCover,
                        resultsHandler = resultsHandler
                    )
                }

                // Besides the edit and cover-upload use cases, it also receives playlist loading
                // and the account manager.
                initializer {
                    VkEditPlaylistViewModel(
                        editPlaylistUseCase = editPlaylist,
                        getPlaylistUseCase = playlist,
                        playlistCoverActionFacade = coverActionFacade,
                        resultsHandler = resultsHandler,
                        vkAccountManager = accountManager,
                        uploadPlaylistCoverUseCase = uploadPlaylistCover
                    )
                }

                // Needs neither the cover facade nor the results handler, only the account, add
                // and user-playlists dependencies.
                initializer {
                    AddToPlaylistViewModel(
                        accountManager = accountManager,
                        addToPlaylistUseCase = addToPlaylist,
                        getUserPlaylistsUseCase = userPlaylists,
                    )
                }
            }


        /**
         * It can sit below viewModelFactory because it is only read inside initializer lambdas,
         * which run after construction.
         */
        private val coverActionFacade: PlaylistCoverActionFacade
            get() = coverActionFacadeLazy.value
    }
}
