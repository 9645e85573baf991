/*
 * Maps ArtistInfoApi to ArtistSource2; a missing cover stays null instead of being mapped.
 */
package defpackage

fun ArtistInfoApi.toArtistSource() = ArtistSource2(
    name() ?: "",
    id(),
    cover()?.let(CoverMapper::map),
)
