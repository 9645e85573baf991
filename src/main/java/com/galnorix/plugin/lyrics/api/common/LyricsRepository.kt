/*
 * Contract for a lyrics lookup returning a Lyrics value, or null when none is found.
 */
package com.galnorix.plugin.lyrics.api.common

import com.galnorix.plugin.lyrics.api.data.Lyrics

interface LyricsRepository {
    suspend fun searchLyrics(track: String, artist: String): Lyrics?
}
