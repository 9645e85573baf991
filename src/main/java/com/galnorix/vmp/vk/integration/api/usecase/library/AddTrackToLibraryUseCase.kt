/*
 * Contract for adding a track to the library, either from a track object or by its identifiers.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

interface AddTrackToLibraryUseCase {
    suspend fun addTrack(vkTrack: VkTrackRemote): VkTrackRemote

    suspend fun addTrackById(ownerId: String, audioId: String, accessKey: String): VkTrackRemote
}
