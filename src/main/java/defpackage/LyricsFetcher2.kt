/*
 * Suspends to look up lyrics for a track and artist, returning nullable text.
 */
package defpackage

interface LyricsFetcher2 {
    suspend fun fetch(track: String, artist: String): String?
}
