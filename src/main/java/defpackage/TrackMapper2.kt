/*
 * Copies a playlist track's fields into a ShowSummary2 one by one, except owners, which
 * OwnerMapper turns into the creator.
 */
package defpackage

object TrackMapper2 {
    fun map(track: PlaylistItem.Track): ShowSummary2 =
        ShowSummary2(
            id = track.id,
            name = track.title,
            creator = OwnerMapper.map(track.owners),
            duration = track.duration,
            streamUrl = track.url,
            imageUrlTemplate = track.artwork,
            genre = track.genre
        )
}
