/*
 * Turns a playlist-by-id response into a PlaylistInfo. Track ids are mapped one at a time through
 * AudioIdApiMapper, and the rest goes to PlaylistInfoMapper.mapPlaylistInfo, with the same
 * response object passed as the owner data source.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.mapper

import com.galnorix.core.utils.collections.nullIfEmpty
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.plugin.vk.data.mapper.track.AudioIdApiMapper
import com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistByIdResponseApi

object PlaylistByIdMapper {
    fun mapPlaylist(response: PlaylistByIdResponseApi): PlaylistInfo {
        val playlistApi = response.playlist
        // An empty playlist has no track ids to map
        val audioIds = if (playlistApi.trackCount == 0) {
            emptyList()
        } else {
            // The safe call keeps a missing trackIds as null. This branch runs only when
            // trackCount is non-zero, so a zero count gives an empty list even if ids came back.
            response.trackIds?.map { AudioIdApiMapper.map(it) }.nullIfEmpty()
        }

        return PlaylistInfoMapper.mapPlaylistInfo(
            playlistApi = playlistApi,
            commonOwnerResponseApi = response,
            durationSeconds = response.durationSeconds,
            trackIds = audioIds
        )
    }
}
