package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.vk.integration.api.usecase.account.VkGetAccountPrivacySettingsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.account.VkSetAccountPrivacyUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.DeleteTrackFromLibraryUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.GetLibraryPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractor
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkReorderLibraryTrackUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkSendListeningDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.lyrics.VkGetLyricsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.AddToPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.CreatePlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.RemoveFromPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchPopularQueriesUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkGetStatusBroadcastingHashUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkSendStatusBroadcastingDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkToggleStatusBroadcastingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackIdsBySourceUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCase
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCase
import com.galnorix.vmp.vk.integration.api.usecase.users.GetUserUseCase
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier

// Every member is resolved through the module on each access.
internal class VkIntegrationDIComponentHolderInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies),
) : VkIntegrationDIComponent {
    /**
     * dependencies is used only to build the default module. When a module is passed in, the
     * dependencies argument has no effect, so tests should supply a module already built from the
     * dependencies they want.
     */
    override val getTrackUseCase: GetTrackUseCase get() = module.getTrackUseCase
    override val libraryTrackInteractorImpl: LibraryTrackInteractor get() = module.libraryTrackInteractorImpl
    override val libraryStateNotifier: LibraryStateNotifier get() = module.libraryStateNotifier

    /**
     * Getters instead of stored values mean constructing this class reads nothing from the module.
     * A failure inside Module.Impl surfaces on the first read of that member, not at creation.
     */
    override val getLyricsUseCase: VkGetLyricsUseCase get() = module.getLyricsUseCase
    override val getAccountPrivacySettingsUseCase: VkGetAccountPrivacySettingsUseCase get() = module.getAccountPrivacySettingsUseCase
    override val setAccountPrivacyUseCase: VkSetAccountPrivacyUseCase get() = module.setAccountPrivacyUseCase
    override val getUserUseCase: GetUserUseCase get() = module.getUserUseCase
    override val getCurrentVkUserUseCase: GetCurrentVkUserUseCase get() = module.getCurrentVkUserUseCase
    override val getPlaylistByIdUseCase: VkGetPlaylistByIdUseCase get() = module.getPlaylistByIdUseCase
    override val searchPopularQueriesUseCase: VkSearchPopularQueriesUseCase get() = module.searchPopularQueriesUseCase

    /**
     * Library members come from the same module instance as the rest. Swapping the module changes
     * all of them together.
     */
    override val getLibraryPageUseCase: GetLibraryPageUseCase get() = module.getLibraryPageUseCase
    override val getLibraryControlData: VkGetLibraryControlDataUseCase get() = module.getLibraryControlData
    override val reorderLibraryTrackUseCase: VkReorderLibraryTrackUseCase get() = module.reorderLibraryTrackUseCase
    override val deleteTrackFromLibraryUseCase: DeleteTrackFromLibraryUseCase get() = module.deleteTrackFromLibraryUseCase

    /**
     * Nothing is cached here, so two reads can give different objects if Module.Impl builds a new
     * one each time.
     */
    override val sendListeningDataUseCase: VkSendListeningDataUseCase get() = module.sendListeningDataUseCase
    override val createPlaylistUseCase: CreatePlaylistUseCase get() = module.createPlaylistUseCase
    override val editPlaylistUseCase: EditPlaylistUseCase get() = module.editPlaylistUseCase
    override val addToPlaylist: AddToPlaylistUseCase get() = module.addToPlaylist
    override val removeFromPlaylist: RemoveFromPlaylistUseCase get() = module.removeFromPlaylist
    override val getTrackIdsBySourceUseCase: GetTrackIdsBySourceUseCase get() = module.getTrackIdsBySourceUseCase
    override val getStatusBroadcastingHashUseCase: VkGetStatusBroadcastingHashUseCase get() = module.getStatusBroadcastingHashUseCase
    override val toggleStatusBroadcasting: VkToggleStatusBroadcastingUseCase get() = module.toggleStatusBroadcasting
    override val sendStatusBroadcastingDataUseCase: VkSendStatusBroadcastingDataUseCase get() = module.sendStatusBroadcastingDataUseCase
}
