/*
 * Converts PlaylistInfo and its nested owner, stats, kind and album type values into their
 * Playlist counterparts, field by field. toPlaylist is the entry point: it builds the nested
 * values through the other mappers, and a null creator, cover, owner or tags value stays null.
 */
package defpackage

fun PlaylistInfo.Owner.toOwner(): Playlist.Owner {
    return Playlist.Owner(
        id = id,
        name = name
    )
}

fun PlaylistInfo.Stats.toStats(): Playlist.Stats {
    return Playlist.Stats(
        tracksCount = tracksCount,
        followersCount = followersCount,
        duration = duration
    )
}

/**
 * Maps each album type to the constant with the same name. Because the when is exhaustive, a new
 * source constant will not compile until it is mapped here.
 */
fun PlaylistInfo.Kind.Album.Type.toAlbumType(): Playlist.Kind.Album.Type {
    return when (this) {
        PlaylistInfo.Kind.Album.Type.ALBUM -> Playlist.Kind.Album.Type.ALBUM
        PlaylistInfo.Kind.Album.Type.COLLECTION -> Playlist.Kind.Album.Type.COLLECTION
        PlaylistInfo.Kind.Album.Type.EP -> Playlist.Kind.Album.Type.EP
        PlaylistInfo.Kind.Album.Type.SINGLE -> Playlist.Kind.Album.Type.SINGLE
    }
}

/**
 * Collection carries its value over as type, and Unknown maps to the single Unknown object.
 */
fun PlaylistInfo.Kind.toKind(): Playlist.Kind {
    return when (this) {
        is PlaylistInfo.Kind.Album -> {
            Playlist.Kind.Album(
                type = type.toAlbumType(),
                year = year,
                title = title,
                artists = artists.map { it.toArtistInfo() },
                featuredArtists = featuredArtists.map { it.toArtistInfo() }
            )
        }
        is PlaylistInfo.Kind.Collection -> {
            Playlist.Kind.Collection(
                type = value
            )
        }
        is PlaylistInfo.Kind.Unknown -> {
            Playlist.Kind.Unknown
        }
    }
}

fun PlaylistInfo.toPlaylist(): Playlist {
    return Playlist(
        title=title,
        description=description,
        stats=stats.toStats(),
        creator=creator?.toIdentifiable(),
        subtitle=subtitle,
        url=url,
        isPublic=isPublic,
        trackCount=trackCount,
        followerCount=followerCount,
        duration=duration,
        sortOrder=sortOrder,
        cover=cover?.toCover(),
        uuid=uuid,
        owner=owner?.toOwner(),
        tags=tags?.map {
            it.toTriple()
        },
        kind=kind.toKind(),
        isCollaborative=isCollaborative,
        timestamp=timestamp
    )
}
