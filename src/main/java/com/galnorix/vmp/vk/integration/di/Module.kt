/*
 * Wires the VK integration's use cases and one user repository from a supplied Dependencies
 * object, so callers obtain ready objects through the VkIntegrationDIComponent contract.
 * Module.Impl forwards every Dependencies member to its constructor argument and builds each
 * product inside a lazyNone block from those members and from its own other products. Several
 * products share inputs: the library use cases share libraryRepository or mediaRepository together
 * with the internal library notifier, the playlist use cases share playlistRepository and the
 * account manager, and the status use cases share statusBroadcastingRepository. The only value
 * assigned outside a lazyNone block is publicLibraryStateNotifier.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.vk.integration.api.repository.VkUserRepository
import com.galnorix.vmp.vk.integration.api.repository.VkUserRepositoryImpl
import com.galnorix.vmp.vk.integration.api.usecase.account.VkGetAccountPrivacySettingsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.account.VkGetAccountPrivacySettingsUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.account.VkSetAccountPrivacyUseCase
import com.galnorix.vmp.vk.integration.api.usecase.account.VkSetAccountPrivacyUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.AddTrackToLibraryUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.AddTrackToLibraryUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.DeleteTrackFromLibraryUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.DeleteTrackFromLibraryUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.GetLibraryPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.GetLibraryPageUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractor
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractorImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.RestoreTrackInLibraryUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.RestoreTrackInLibraryUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.VkReorderLibraryTrackUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkReorderLibraryTrackUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.library.VkSendListeningDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkSendListeningDataUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.lyrics.VkGetLyricsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.lyrics.VkGetLyricsUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.AddToPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.AddToPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.CreatePlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.CreatePlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.RemoveFromPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.RemoveFromPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchPopularQueriesUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchPopularQueriesUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.status.VkGetStatusBroadcastingHashUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkGetStatusBroadcastingHashUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.status.VkSendStatusBroadcastingDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkSendStatusBroadcastingDataUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.status.VkToggleStatusBroadcastingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkToggleStatusBroadcastingUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackIdsBySourceUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackIdsBySourceUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCase
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.users.GetUserUseCase
import com.galnorix.vmp.vk.integration.api.usecase.users.GetUserUseCaseImpl
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.event.PlaylistStateImpl

/**
 * Module adds nothing to VkIntegrationDIComponent, and it is internal, so Impl can be reached only
 * from this module.
 */
internal interface Module : VkIntegrationDIComponent {
    /**
     * The `by dependencies` clause lets the unqualified names used below, such as
     * playlistRepository, mediaRepository, accountManager and cookieProvider, resolve to the
     * constructor argument. A builder block may read another property of this class, and that
     * property's builder then runs first, so the references among builders must not form a loop:
     * each constructor needs its arguments to exist before it can be called.
     */
    class Impl(
        dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        /**
         * Add and remove take the same two inputs, playlistRepository and accountManager, so both
         * use cases work on the same repository and account source.
         */
        override val addToPlaylist: AddToPlaylistUseCase by lazyNone {
            AddToPlaylistUseCaseImpl(
                playlistRepository = playlistRepository,
                vkAccountManager = accountManager
            )
        }

        override val removeFromPlaylist: RemoveFromPlaylistUseCase by lazyNone {
            RemoveFromPlaylistUseCaseImpl(
                playlistRepository = playlistRepository,
                vkAccountManager = accountManager
            )
        }

        /**
         * createPlaylist reads libraryControlData, a property declared further down, so this
         * builder depends on that one.
         */
        override val createPlaylist: CreatePlaylistUseCase by lazyNone {
            // createPlaylist and editPlaylist receive PlaylistStateImpl by name and not through a
            // constructor call, so both hold the same object as their playlistStateUpdater.
            CreatePlaylistUseCaseImpl(
                getLibraryControlDataUseCase = libraryControlData,
                playlistRepository = playlistRepository,
                playlistStateUpdater = PlaylistStateImpl,
                vkAccountManager = accountManager
            )
        }

        override val editPlaylist: EditPlaylistUseCase by lazyNone {
            EditPlaylistUseCaseImpl(
                playlistRepository = playlistRepository,
                playlistStateUpdater = PlaylistStateImpl,
                vkAccountManager = accountManager
            )
        }

        /**
         * Only this playlist use case is built without accountManager.
         */
        override val playlistById: VkGetPlaylistByIdUseCase by lazyNone {
            VkGetPlaylistByIdUseCaseImpl(playlistRepository = playlistRepository)
        }

        /**
         * All three status broadcasting use cases take the same statusBroadcastingRepository as
         * their single positional argument.
         */
        override val sendStatusBroadcastingData: VkSendStatusBroadcastingDataUseCase by lazyNone {
            VkSendStatusBroadcastingDataUseCaseImpl(statusBroadcastingRepository)
        }

        override val statusBroadcastingHash: VkGetStatusBroadcastingHashUseCase by lazyNone {
            VkGetStatusBroadcastingHashUseCaseImpl(statusBroadcastingRepository)
        }

        override val toggleStatusBroadcasting: VkToggleStatusBroadcastingUseCase by lazyNone {
            VkToggleStatusBroadcastingUseCaseImpl(statusBroadcastingRepository)
        }

        /**
         * Besides the override, createPlaylist uses this use case, so its builder may run because
         * a playlist is being created.
         */
        override val libraryControlData: VkGetLibraryControlDataUseCase by lazyNone {
            VkGetLibraryControlDataUseCaseImpl(libraryRepository)
        }

        /**
         * This property has no override, so it is not part of the component contract and is
         * reached only through Impl, where user reads it; it joins userRepository and
         * userEntityDao from Dependencies.
         */
        val vkUserRepository: VkUserRepository by lazyNone {
            VkUserRepositoryImpl(userRepository, userEntityDao)
        }

        /**
         * Restore, add and delete are all given mediaRepository as `repository` and the internal
         * libraryStateNotifier, the same instance that publicLibraryStateNotifier exposes at the
         * end of the class.
         */
        val restoreTrackInLibrary: RestoreTrackInLibraryUseCase by lazyNone {
            RestoreTrackInLibraryUseCaseImpl(
                repository = mediaRepository,
                libraryStateNotifierInternal = libraryStateNotifier
            )
        }

        /**
         * addTrackToLibrary is not an override, like restoreTrackInLibrary; it reaches the library
         * only through libraryTrackInteractor, and building it also builds trackUseCase.
         */
        val addTrackToLibrary: AddTrackToLibraryUseCase by lazyNone {
            AddTrackToLibraryUseCaseImpl(
                repository = mediaRepository,
                getTrackUseCase = trackUseCase,
                libraryStateNotifierInternal = libraryStateNotifier
            )
        }

        /**
         * Unlike add and restore, delete is also exposed directly as a component member, so it can
         * be reached alone or through the interactor.
         */
        override val deleteTrackFromLibrary: DeleteTrackFromLibraryUseCase by lazyNone {
            DeleteTrackFromLibraryUseCaseImpl(
                repository = mediaRepository,
                libraryStateNotifierInternal = libraryStateNotifier
            )
        }

        /**
         * The interactor is the one entry point that combines add, delete and restore, and the
         * only product that receives cookieProvider. Building it also builds all three use cases
         * and, through addTrackToLibrary, trackUseCase.
         */
        override val libraryTrackInteractor: LibraryTrackInteractor by lazyNone {
            LibraryTrackInteractorImpl(
                addTrackToLibraryUseCase = addTrackToLibrary,
                deleteTrackFromLibraryUseCase = deleteTrackFromLibrary,
                restoreTrackInLibraryUseCase = restoreTrackInLibrary,
                cookieProvider = cookieProvider
            )
        }

        /**
         * Reorder is the one libraryRepository-based use case that receives the library notifier,
         * next to the mediaRepository-based add, delete and restore.
         */
        override val reorderLibraryTrack: VkReorderLibraryTrackUseCase by lazyNone {
            VkReorderLibraryTrackUseCaseImpl(
                libraryRepository = libraryRepository,
                vkAccountManager = accountManager,
                libraryStateNotifierInternal = libraryStateNotifier
            )
        }

        /**
         * Reading and setting privacy share accountRepository and take no account manager.
         */
        override val accountPrivacySettings: VkGetAccountPrivacySettingsUseCase by lazyNone {
            VkGetAccountPrivacySettingsUseCaseImpl(accountRepository = accountRepository)
        }

        override val setAccountPrivacy: VkSetAccountPrivacyUseCase by lazyNone {
            VkSetAccountPrivacyUseCaseImpl(accountRepository = accountRepository)
        }

        override val lyrics: VkGetLyricsUseCase by lazyNone {
            VkGetLyricsUseCaseImpl(
                lyricsRepository = lyricsRepository
            )
        }

        /**
         * This is an override and also an input to addTrackToLibrary, so the component and the add
         * use case can refer to the same GetTrackUseCase.
         */
        override val trackUseCase: GetTrackUseCase by lazyNone {
            GetTrackUseCaseImpl(
                mediaRepository = mediaRepository
            )
        }

        /**
         * Like trackUseCase it uses only mediaRepository.
         */
        override val trackIdsBySource: GetTrackIdsBySourceUseCase by lazyNone {
            GetTrackIdsBySourceUseCaseImpl(
                mediaRepository = mediaRepository
            )
        }

        override val searchPopularQueries: VkSearchPopularQueriesUseCase by lazyNone {
            VkSearchPopularQueriesUseCaseImpl(searchRepository = searchRepository)
        }

        /**
         * This builder reads vkUserRepository, and currentVkUser in turn reads this property, so
         * the user chain builds from vkUserRepository upward.
         */
        override val user: GetUserUseCase by lazyNone {
            GetUserUseCaseImpl(vkUserRepository = vkUserRepository)
        }

        /**
         * Combines user with accountManager. Reading this property builds user and
         * vkUserRepository if they have not been built yet.
         */
        override val currentVkUser: GetCurrentVkUserUseCase by lazyNone {
            GetCurrentVkUserUseCaseImpl(
                getUserUseCase = user,
                vkAccountManager = accountManager
            )
        }

        /**
         * Uses libraryRepository, the repository also given to libraryControlData, reorder and
         * libraryPage.
         */
        override val sendListeningData: VkSendListeningDataUseCase by lazyNone {
            VkSendListeningDataUseCaseImpl(libraryRepository)
        }

        /**
         * libraryPage takes the most inputs of any product here: catalog and library repositories,
         * the account manager and libraryPageDao, passed under the parameter name
         * libraryPageDaoFacade.
         */
        override val libraryPage: GetLibraryPageUseCase by lazyNone {
            GetLibraryPageUseCaseImpl(
                catalogRepository = catalogRepository,
                libraryRepository = libraryRepository,
                libraryPageDaoFacade = libraryPageDao,
                vkAccountManager = accountManager
            )
        }

        // Exposes the dependencies' internal notifier through the public notifier type
        override val publicLibraryStateNotifier: LibraryStateNotifier = libraryStateNotifier
    }
}
