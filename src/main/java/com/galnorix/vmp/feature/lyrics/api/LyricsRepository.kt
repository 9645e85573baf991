/*
 * A single suspending search that turns a request into lyrics, or null.
 */
package com.galnorix.vmp.feature.lyrics.api

interface LyricsRepository {
    suspend fun searchLyrics(requestHolder: LyricsRequest): Lyrics?
}
