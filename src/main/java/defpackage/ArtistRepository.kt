/*
 * Declares suspending operations that save or update artist data keyed by id.
 */
package defpackage

internal interface ArtistRepository {
    suspend fun save(artistId: String, artist: ArtistData)
    suspend fun update(artistId: String, artist: ArtistData)
}
