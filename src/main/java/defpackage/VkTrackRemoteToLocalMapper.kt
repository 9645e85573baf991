/*
 * Converts a remote track into its local form, copying scalar fields and mapping nested artists
 * and album. The playable url comes from the source: an available source gives its url and an
 * unavailable one gives null. Null artists or album stay null.
 */
package defpackage

object VkTrackRemoteToLocalMapper {

  fun map(track: RemoteTrack) = VkTrackLocal(
    id = track.id,
    ownerId = track.ownerId,
    title = track.title,
    subtitle = track.subtitle,
    duration = track.duration,
    artists = track.artists?.map {
      mapArtist(it)
    },
    album = track.album?.let { mapAlbum(it) },
    coverUrl = track.coverUrl,
    url = mapSource(track.source),
    urls = track.url,
    explicit = track.explicit,
    genre = track.genre
  )

  private fun mapAlbum(
    album: RemoteTrack.Album,
  ) = VkTrackLocal.Album(
    id = album.id,
    title = album.title,
    cover = album.cover
  )

  private fun mapArtist(
    artist: RemoteTrack.Artist,
  ) = VkTrackLocal.Artist(
    id = artist.id,
    name = artist.name
  )

  private fun mapSource(source: RemoteTrack.Source) = when (source) {
    is RemoteTrack.Source.Unavailable -> null
    is RemoteTrack.Source.Available -> source.url
  }

}
