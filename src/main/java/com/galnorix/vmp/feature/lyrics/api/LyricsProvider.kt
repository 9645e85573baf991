/*
 * Lyrics source that says whether it accepts a request and fetches lyrics or null.
 */
package com.galnorix.vmp.feature.lyrics.api

interface LyricsProvider<T : LyricsRequest> {
    fun canHandle(holder: LyricsRequest): Boolean
    suspend fun fetchLyrics(holder: LyricsRequest): Lyrics?
}
