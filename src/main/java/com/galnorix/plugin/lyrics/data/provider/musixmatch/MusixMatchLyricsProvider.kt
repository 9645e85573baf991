/*
 * Adapts MusixMatchRepository to LyricsProvider and reduces the API response to the lyrics text,
 * or null.
 */
package com.galnorix.plugin.lyrics.data.provider.musixmatch

import com.galnorix.plugin.lyrics.api.LyricsProvider
import com.galnorix.vmp.common.network.ext.dataOrNull

class MusixMatchLyricsProvider(
    private val musixMatchRepository: MusixMatchRepository
) : LyricsProvider {

    override suspend fun searchLyrics(track: String, artist: String): String? {
        // A null from dataOrNull passes through the safe calls, so the caller gets null.
        return musixMatchRepository.searchLyrics(track, artist)
            .dataOrNull()
            ?.lyrics?.lyricsBody
    }
}
