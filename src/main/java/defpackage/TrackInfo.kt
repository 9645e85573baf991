/*
 * Presents a track as a TitledItem2, with the track title as title and the artist name as
 * subtitle.
 */
package defpackage

class TrackInfo(
    private val trackTitle: String,
    private val artistName: String,
    val trackFullId: FullPlaylistId,
) : TitledItem2 {

    override fun title(): String = trackTitle

    override fun subtitle(): String = artistName
}
