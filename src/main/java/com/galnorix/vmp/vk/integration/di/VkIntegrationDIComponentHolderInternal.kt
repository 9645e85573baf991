/*
 * Implements the public VK integration component as a thin facade: each interface property is a
 * getter that reads the property of the same name on a Module. By default the constructor builds
 * Dependencies.Impl() and wraps it in Module.Impl, so VkIntegrationDIComponentHolder can create
 * the class with no arguments. If a caller passes a module directly, that module replaces the
 * whole lookup and the dependencies argument has no effect, because it serves only as the module's
 * default. Whether two reads return the same object is decided by the module, not by this class.
 */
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
     * Adding a member to VkIntegrationDIComponent needs a getter here and a matching property on
     * Module, because each override reads the property of the same name from the module.
     */
    override val trackUseCase: GetTrackUseCase get() = module.trackUseCase
    override val libraryTrackInteractor: LibraryTrackInteractor get() = module.libraryTrackInteractor
    override val publicLibraryStateNotifier: LibraryStateNotifier get() = module.publicLibraryStateNotifier

    /**
     * Account, user, lyrics and search members follow the same pattern; this class holds no
     * reference other than module.
     */
    override val lyrics: VkGetLyricsUseCase get() = module.lyrics
    override val accountPrivacySettings: VkGetAccountPrivacySettingsUseCase get() = module.accountPrivacySettings
    override val setAccountPrivacy: VkSetAccountPrivacyUseCase get() = module.setAccountPrivacy
    override val user: GetUserUseCase get() = module.user
    override val currentVkUser: GetCurrentVkUserUseCase get() = module.currentVkUser
    override val playlistById: VkGetPlaylistByIdUseCase get() = module.playlistById
    override val searchPopularQueries: VkSearchPopularQueriesUseCase get() = module.searchPopularQueries

    /**
     * Library members: if the module throws while resolving one of them, the exception reaches
     * whoever reads the property here.
     */
    override val libraryPage: GetLibraryPageUseCase get() = module.libraryPage
    override val libraryControlData: VkGetLibraryControlDataUseCase get() = module.libraryControlData
    override val reorderLibraryTrack: VkReorderLibraryTrackUseCase get() = module.reorderLibraryTrack
    override val deleteTrackFromLibrary: DeleteTrackFromLibraryUseCase get() = module.deleteTrackFromLibrary

    /**
     * Playlist editing, listening data and status broadcasting members, forwarded as they are
     * without any wrapping.
     */
    override val sendListeningData: VkSendListeningDataUseCase get() = module.sendListeningData
    override val createPlaylist: CreatePlaylistUseCase get() = module.createPlaylist
    override val editPlaylist: EditPlaylistUseCase get() = module.editPlaylist
    override val addToPlaylist: AddToPlaylistUseCase get() = module.addToPlaylist
    override val removeFromPlaylist: RemoveFromPlaylistUseCase get() = module.removeFromPlaylist
    override val trackIdsBySource: GetTrackIdsBySourceUseCase get() = module.trackIdsBySource
    override val statusBroadcastingHash: VkGetStatusBroadcastingHashUseCase get() = module.statusBroadcastingHash
    override val toggleStatusBroadcasting: VkToggleStatusBroadcastingUseCase get() = module.toggleStatusBroadcasting
    override val sendStatusBroadcastingData: VkSendStatusBroadcastingDataUseCase get() = module.sendStatusBroadcastingData
}
