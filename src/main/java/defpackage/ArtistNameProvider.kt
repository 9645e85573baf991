/*
 * Declares a suspending lookup from an artist id to a possibly null name.
 */
package defpackage

interface ArtistNameProvider {

    suspend fun fetchArtistName(artistId: String): String?

}
