/*
 * The public contract of the VK integration feature as a DIComponent. Other features read library,
 * playlist, account, user, lyrics, popular-query and status-broadcasting use cases from these
 * properties. VkIntegrationDIComponentHolder supplies the instance, a
 * VkIntegrationDIComponentHolderInternal that forwards every property to its module. None of these
 * types appears among the factories of VkIntegrationComponentHolder, so the two surfaces are
 * separate sets.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.di.component.DIComponent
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

interface VkIntegrationDIComponent : DIComponent {
    /**
     * These are declared as val, but VkIntegrationDIComponentHolderInternal implements them with
     * getters, so two reads need not return the same object; a caller that needs one instance
     * should keep it.
     */
    val trackUseCase: GetTrackUseCase
    val libraryTrackInteractor: LibraryTrackInteractor
    /**
     * Exposed under the LibraryStateNotifier type. VkIntegrationInternalComponent separately
     * exposes a LibraryStateNotifierInternal for code inside the feature.
     */
    val publicLibraryStateNotifier: LibraryStateNotifier

    val lyrics: VkGetLyricsUseCase
    val accountPrivacySettings: VkGetAccountPrivacySettingsUseCase
    val setAccountPrivacy: VkSetAccountPrivacyUseCase
    val user: GetUserUseCase
    val currentVkUser: GetCurrentVkUserUseCase
    val playlistById: VkGetPlaylistByIdUseCase
    val searchPopularQueries: VkSearchPopularQueriesUseCase

    /**
     * Library page reads together with the control data, reorder and delete operations on library
     * tracks.
     */
    val libraryPage: GetLibraryPageUseCase
    val libraryControlData: VkGetLibraryControlDataUseCase
    val reorderLibraryTrack: VkReorderLibraryTrackUseCase
    val deleteTrackFromLibrary: DeleteTrackFromLibraryUseCase

    /**
     * Mostly write operations: listening data, playlist edits and status broadcasting.
     * trackIdsBySource and statusBroadcastingHash are reads placed among them.
     */
    val sendListeningData: VkSendListeningDataUseCase
    val createPlaylist: CreatePlaylistUseCase
    val editPlaylist: EditPlaylistUseCase
    val addToPlaylist: AddToPlaylistUseCase
    val removeFromPlaylist: RemoveFromPlaylistUseCase
    val trackIdsBySource: GetTrackIdsBySourceUseCase
    val statusBroadcastingHash: VkGetStatusBroadcastingHashUseCase
    val toggleStatusBroadcasting: VkToggleStatusBroadcastingUseCase
    val sendStatusBroadcastingData: VkSendStatusBroadcastingDataUseCase
}
