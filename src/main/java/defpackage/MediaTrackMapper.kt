/*
 * Converts a media track into player content by combining the mapped track data, the playing flag
 * and a title text that only local items supply.
 */
package defpackage

/** Maps a media track to the player content. */
object MediaTrackMapper {
    fun toPlayerContent(mediaTrack: MediaItem3, isPlaying: Boolean): PlayerContent =
        PlayerContent(
            data = MediaTrackMapper2.map(mediaTrack),
            mediaText = mediaText(mediaTrack),
            play = isPlaying
        )

    fun mediaText(mediaTrack: MediaItem3): TextResource? =
        if (mediaTrack is LocalMediaItem) mediaTrack.title().toTextResource() else null
}
