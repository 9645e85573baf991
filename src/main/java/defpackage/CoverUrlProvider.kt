/*
 * Declares a suspending lookup that turns a track, artist name and quality setting into a nullable
 * string.
 */
package defpackage

interface CoverUrlProvider {
    suspend fun fetchCover(track: String, artistName: String, coverQuality: Priority3): String?
}
