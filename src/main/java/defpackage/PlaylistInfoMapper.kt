/*
 * Builds a PlaylistInfo from a PlaylistApi2 response, plus a duration, a track id list and an
 * owner provider that the caller passes in separately. map copies most fields straight across and
 * hands the derived parts (author, owner, followed state and origin) to private helpers. Each
 * helper reads only its arguments, and the object holds no state, so calls can happen in any
 * order.
 */
package defpackage

object PlaylistInfoMapper {
    fun map(
        playlistApi: PlaylistApi2,
        commonOwnerResponseApi: ItemsProvider,
        durationSeconds: Int,
        trackIds: List<*>
    ): PlaylistInfo {
        // The duration and trackIds come from the caller, not from the response, and followedInfo
        // stays null when the response has none.
        return PlaylistInfo(
            id = playlistApi.id,
            title = playlistApi.title,
            author = toAuthor(playlistApi),
            owner = toOwner(playlistApi, commonOwnerResponseApi),
            description = playlistApi.description,
            modified = playlistApi.date,
            isPublic = playlistApi.isPublic,
            trackCount = playlistApi.trackCount,
            followers = playlistApi.followers,
            followedInfo = playlistApi.followedInfo?.let { toFollowedInfo(it) },
            likeCount = playlistApi.likeCount,
            duration = durationSeconds,
            image = playlistApi.cover,
            shareUrl = playlistApi.shareUrl,
            trackIds = trackIds,
            origin = toOrigin(playlistApi),
            canEdit = playlistApi.rights.canEdit,
            lastModified = playlistApi.lastModified
        )
    }

    private fun toAlbumType(type: String): PlaylistInfo.Origin.Custom.AlbumType {
        // Matching is exact and case-sensitive, so any unrecognised or differently cased string,
        // such as "Single", becomes ALBUM.
        return when (type) {
            "single" -> PlaylistInfo.Origin.Custom.AlbumType.SINGLE
            "ep" -> PlaylistInfo.Origin.Custom.AlbumType.EP
            "collection" -> PlaylistInfo.Origin.Custom.AlbumType.COLLECTION
            else -> PlaylistInfo.Origin.Custom.AlbumType.ALBUM
        }
    }

    fun toFollowedInfo(followedInfoApi: PlaylistApi2.FollowedInfo): PlaylistInfo.Followed {
        return PlaylistInfo.Followed(isFollowed = followedInfoApi.isFollowed, since = followedInfoApi.followedAt)
    }

    // Falls back to the playlist's own data when no owner is attached
    private fun toAuthor(playlistResponse: PlaylistApi2): PlaylistInfo.Author {
        val owner = playlistResponse.owner
        return if (owner == null) {
            PlaylistInfo.Author(
                id = playlistResponse.id,
                name = playlistResponse.title,
                image = playlistResponse.shareUrl
            )
        } else {
            PlaylistInfo.Author(
                id = owner.id,
                name = owner.name,
                image = owner.image
            )
        }
    }

    private fun toOwner(
        playlistApi: PlaylistApi2,
        commonOwnerResponseApi: ItemsProvider
    ): NamedItem {
        // The owner name falls back to the playlist title when no owner is attached, while userId
        // is always taken from ownerId.
        return ContentOwnerMapper.map(
            name = playlistApi.owner?.name ?: playlistApi.title,
            provider = commonOwnerResponseApi,
            userId = playlistApi.ownerId
        )
    }

    private fun toOrigin(playlistResponse: PlaylistApi2): PlaylistInfo.Origin {
        val albumInfo = playlistResponse.albumInfo
        // The "generated" check comes first, so a generated playlist that also carries albumInfo
        // still maps to Generated.
        return if (playlistResponse.type == "generated") {
            PlaylistInfo.Origin.Generated(source = playlistResponse.seed)
        } else if (albumInfo != null) {
            PlaylistInfo.Origin.Custom(
                type = toAlbumType(albumInfo.type),
                trackCount = playlistResponse.count ?: 0,
                artistName = playlistResponse.entries.firstOrNull()?.url,
                ownerId = playlistResponse.ownerId,
                isLocal = playlistResponse.isLocal
            )
        } else {
            // Reached when the type is not "generated" and albumInfo is null.
            PlaylistInfo.Origin.Empty
        }
    }
}
