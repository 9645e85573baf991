/*
 * Fetches lyrics text for a track and artist from the repository, returning null when the response
 * carries no value.
 */
package defpackage

class MusixMatchLyricsProvider(private val musixMatchRepository: LyricsRepository) :
    LyricsFetcher2 {
    override suspend fun searchLyrics(track: String, artist: String): String? {
        val response = musixMatchRepository.searchLyrics(track, artist)
        val lyrics = response.valueOrNull() ?: return null
        return lyrics.body.text
    }
}
