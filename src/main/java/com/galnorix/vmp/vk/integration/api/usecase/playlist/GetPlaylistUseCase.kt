/*
 * Declares loading a single playlist by its id and owner id, with an optional access hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.VkPlaylist

interface GetPlaylistUseCase {
    suspend fun getPlaylist(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
    ): VkPlaylist
}
