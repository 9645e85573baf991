/*
 * Contract for loading playlist info by id and owner, with an optional access key and an optional
 * inclusion of track ids.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo

interface VkGetPlaylistByIdUseCase {
    suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessKey: String?,
        withTrackIds: Boolean,
    ): VkPlaylistInfo
}
