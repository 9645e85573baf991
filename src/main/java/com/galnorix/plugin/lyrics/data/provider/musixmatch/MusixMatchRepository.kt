/*
 * Declares a suspendable MusixMatch lyrics lookup by track and artist that returns the decoded
 * response wrapped in ApiResponse.
 */
package com.galnorix.plugin.lyrics.data.provider.musixmatch

import com.galnorix.plugin.lyrics.data.provider.musixmatch.model.MusixMatchLyricsResponse
import com.galnorix.vmp.common.network.model.ApiResponse

interface MusixMatchRepository {
    suspend fun searchLyrics(
        track: String,
        artist: String
    ): ApiResponse<MusixMatchLyricsResponse>
}
