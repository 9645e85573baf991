/*
 * Builds an integration-layer playlist from a plugin playlist by copying its metadata and hashes
 * and converting its nested tracks and artists through the track mapper and the track artist info
 * mapper.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.model.Playlist
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.VkPlaylist

internal object PlaylistMapper {
    /**
     * Tracks are mapped one by one in their original order. A null artist list stays null because
     * of the safe call, while an empty one gives an empty list.
     */
    fun map(playlist: Playlist) = VkPlaylist(
        id = playlist.id,
        ownerId = playlist.ownerId,
        title = playlist.title,
        subTitle = playlist.subTitle,
        ownerName = playlist.ownerName,
        description = playlist.description,
        info = playlist.info,
        cover = playlist.cover,
        isExplicit = playlist.isExplicit,
        editHash = playlist.editHash,
        accessHash = playlist.accessHash,
        followHash = playlist.followHash,
        isFollowed = playlist.isFollowed,
        isGenerated = playlist.isGenerated,
        isOfficial = playlist.isOfficial,
        trackList = playlist.trackList.map { TrackMapper.mapTrack(it) },
        artistList = playlist.artistList?.map { TrackArtistInfoMapper.map(it) },
        lastUpdateTime = playlist.lastUpdateTime,
        playsCount = playlist.playsCount
    )
}
