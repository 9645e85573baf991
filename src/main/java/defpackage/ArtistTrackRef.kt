/*
 * Sealed set of references to an artist, a track or an album, each carrying its identifiers and
 * display text; a when over these three cases can be exhaustive.
 */
package defpackage

sealed interface ArtistTrackRef : Component {

    class Artist(
        val title: String,
        val artistId: String
    ) : ArtistTrackRef

    class Track(
        val trackTitle: String,
        val ownerName: String,
        val trackId: String,
        val ownerId: String
    ) : ArtistTrackRef

    class Album(
        val title: String,
        val trackId: String,
        val ownerId: String
    ) : ArtistTrackRef
}
