/*
 * Contract for one lyrics source, returning lyrics text or null when none is found.
 */
package com.galnorix.plugin.lyrics.api

interface LyricsProvider {
    suspend fun searchLyrics(track: String, artist: String): String?
}
