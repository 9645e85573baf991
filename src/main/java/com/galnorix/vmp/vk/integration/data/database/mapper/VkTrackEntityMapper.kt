/*
 * Converts tracks between the remote model and the cache entity, with helpers for the nested
 * artist and album records. Most fields are copied one to one under renamed properties, such as
 * isExplicit to explicit and coverUrl to cover. The playback source is not stored in full.
 * toEntity keeps only the urlHash of an unresolved source, and toModel always rebuilds an
 * unresolved source without a URL.
 */
package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.feature.vk.database.entity.track.VkTrackEntity
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

internal object VkTrackEntityMapper {
    fun toArtistInfoEntity(artist: VkTrackRemote.ArtistInfo) = VkTrackEntity.ArtistInfo(
        id = artist.id,
        name = artist.name,
    )

    fun toAlbumInfoEntity(album: VkTrack.AlbumInfo) = VkTrackEntity.AlbumInfo(
        id = album.id,
        ownerId = album.ownerId,
        accessHash = album.accessHash,
    )

    fun toArtistInfoModel(artist: VkTrackEntity.ArtistInfo) = VkTrackRemote.ArtistInfo(
        id = artist.id,
        name = artist.name,
    )

    fun toAlbumInfoModel(album: VkTrackEntity.AlbumInfo) = VkTrackRemote.AlbumInfo(
        id = album.id,
        ownerId = album.ownerId,
        accessHash = album.accessHash,
    )

    /**
     * A source that is not Source.Unresolved yields a null urlHash. Such a track comes back from
     * toModel with an empty hash.
     */
    fun toEntity(vkTrack: VkTrackRemote) = VkTrackEntity(
        id = vkTrack.id,
        ownerId = vkTrack.ownerId,
        title = vkTrack.title,
        subTitle = vkTrack.subTitle,
        ownerName = vkTrack.ownerName,
        artistList = vkTrack.artistList?.map(::toArtistInfoEntity),
        albumInfo = vkTrack.albumInfo?.let(::toAlbumInfoEntity),
        duration = vkTrack.duration,
        coverUrl = vkTrack.coverUrl,
        explicit = vkTrack.isExplicit,
        accessKey = vkTrack.accessKey,
        recomHash = vkTrack.recomHash,
        urlHash = (vkTrack.source as? VkTrackRemote.Source.Unresolved)?.urlHash,
        locked = vkTrack.isLocked,
        focusInAlbum = vkTrack.isFocusInAlbum,
        trackCode = vkTrack.trackCode,
    )

    /**
     * artistList and albumInfo stay null when the entity's values are null. An empty artist list
     * maps to an empty list.
     */
    fun toModel(trackEntity: VkTrackEntity) = VkTrackRemote(
        id = trackEntity.id,
        ownerId = trackEntity.ownerId,
        title = trackEntity.title,
        subTitle = trackEntity.subTitle,
        ownerName = trackEntity.ownerName,
        artistList = trackEntity.artistList?.map(::toArtistInfoModel),
        albumInfo = trackEntity.albumInfo?.let(::toAlbumInfoModel),
        duration = trackEntity.duration,
        cover = trackEntity.coverUrl,
        isExplicit = trackEntity.explicit,
        accessKey = trackEntity.accessKey,
        recomHash = trackEntity.recomHash,
        trackCode = trackEntity.trackCode,
        isFocusInAlbum = trackEntity.focusInAlbum,
        source = VkTrackRemote.Source.Unresolved(url = null, urlHash = trackEntity.urlHash ?: ""),
        isLocked = trackEntity.locked,
    )
}
