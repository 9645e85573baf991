/*
 * Suspending lookup that returns nullable lyrics text with language for a track and artist.
 */
package defpackage

internal interface LyricsSource {
    suspend fun fetchLyrics(track: String, artist: String): TextWithLanguage?
}
