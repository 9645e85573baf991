/*
 * Contract for removing one track, identified by its full id, from a playlist.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface RemoveFromPlaylistUseCase {
    suspend fun removeFromPlaylist(playlistId: String, trackFullId: VkTrackFullId)
}
