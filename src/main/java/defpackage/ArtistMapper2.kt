/*
 * Converts an artist API record into an id-name pair, returning null when the record has no id.
 */
package defpackage

object ArtistMapper2 {
    fun map(artistInfo: ArtistInfoApi): IdNamePair? {
        if (artistInfo.id == null) {
            return null
        }
        return IdNamePair(
            id = artistInfo.id,
            name = artistInfo.name
        )
    }
}
