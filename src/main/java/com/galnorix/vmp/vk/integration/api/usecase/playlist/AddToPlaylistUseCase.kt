/*
 * Declares adding a list of VkTrackFullId tracks to the playlist with the given id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface AddToPlaylistUseCase {

    suspend fun addToPlaylist(playlistId: String, trackList: List<VkTrackFullId>)
}
