/*
 * Single entry point for library operations on a track: adding, deleting and restoring. It also
 * offers one method that picks among these from the track's library state. The id-based calls need
 * only owner and audio identifiers.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

interface LibraryTrackInteractor {
    // Добавляет, удаляет или восстанавливает трек в зависимости от его состояния в библиотеке
    suspend fun interactWithState(track: VkTrackRemote): VkTrackRemote

    suspend fun addTrackById(ownerId: String, audioId: String, accessHash: String): VkTrackRemote

    suspend fun addTrack(track: VkTrackRemote): VkTrackRemote

    suspend fun deleteTrackById(ownerId: String, audioId: String): VkTrackFullId

    suspend fun deleteTrack(track: VkTrackRemote): VkTrackRemote

    suspend fun restoreTrack(track: VkTrackRemote): VkTrackRemote
}
