/*
 * Converts tracks in both directions between the remote model and the stored TrackEntity. Small
 * album and artist helpers are passed as method references. Null artist lists and albums stay null
 * rather than becoming empty or default values.
 */
package defpackage

object VkTrackEntityMapper {

    fun toTrackEntity(vkTrack: RemoteTrack): TrackEntity = TrackEntity(
        vkTrack.getId(),
        vkTrack.accessKey(),
        vkTrack.getTitle(),
        vkTrack.url(),
        vkTrack.lyricsId(),
        vkTrack.artists()?.map(::toArtistEntity),
        vkTrack.album()?.let(::toAlbumEntity),
        vkTrack.getDuration(),
        vkTrack.genre(),
        vkTrack.isExplicit(),
        when (val content = vkTrack.content()) {
            is RemoteTrack.Content.Restricted -> content.message()
            else -> null
        },
        vkTrack.isFavorite(),
        vkTrack.isAdded(),
        vkTrack.thumb(),
        vkTrack.mainArtist(),
        vkTrack.subtitle()
    )

    /**
     * Always builds Restricted content, using an empty message when none is stored, and passes
     * null and false for the last two parameters.
     */
    fun toRemoteTrack(trackEntity: TrackEntity): RemoteTrack = RemoteTrack(
        trackEntity.trackKey(),
        trackEntity.url(),
        trackEntity.lyricsId(),
        trackEntity.title(),
        trackEntity.accessKey(),
        trackEntity.artists()?.map(::toRemoteArtist),
        trackEntity.album()?.let(::toRemoteAlbum),
        trackEntity.duration(),
        trackEntity.genre(),
        trackEntity.isExplicit(),
        trackEntity.subtitle(),
        trackEntity.thumb(),
        trackEntity.mainArtist(),
        trackEntity.isFavorite(),
        RemoteTrack.Content.Restricted(null, trackEntity.contentMessage() ?: ""),
        trackEntity.isAdded(),
        null,
        false
    )

    /**
     * Takes a Track.Album, while toRemoteAlbum produces a RemoteTrack.Album.
     */
    fun toAlbumEntity(album: Track.Album): TrackEntity.Album = TrackEntity.Album(
        album.getId(),
        album.title(),
        album.cover()
    )

    fun toRemoteAlbum(album: TrackEntity.Album): RemoteTrack.Album = RemoteTrack.Album(
        album.id(),
        album.title(),
        album.cover()
    )

    fun toArtistEntity(artist: RemoteTrack.Artist): TrackEntity.Artist = TrackEntity.Artist(
        artist.getId(),
        artist.getName()
    )


    fun toRemoteArtist(artist: TrackEntity.Artist): RemoteTrack.Artist = RemoteTrack.Artist(
        artist.id(),
        artist.name()
    )
}
