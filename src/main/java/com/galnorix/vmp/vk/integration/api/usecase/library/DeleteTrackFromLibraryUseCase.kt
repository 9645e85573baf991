/*
 * Contract for removing a track from the library; the track variant returns a track, the id
 * variant only its full id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

interface DeleteTrackFromLibraryUseCase {
    suspend fun deleteTrack(track: VkTrackRemote): VkTrackRemote

    suspend fun deleteTrackById(ownerId: String, audioId: String): VkTrackFullId
}
