/*
 * Contract for restoring a track in the library; returns the resulting track.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

interface RestoreTrackInLibraryUseCase {
    suspend fun restoreTrack(track: VkTrackRemote): VkTrackRemote
}
