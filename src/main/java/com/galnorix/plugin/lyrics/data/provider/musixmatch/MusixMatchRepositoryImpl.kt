/*
 * Runs the MusixMatch lyrics lookup as a Ktor GET on the client that MusixMatchNetworkClient
 * provides, then decodes the reply into ApiResponse.
 */
package com.galnorix.plugin.lyrics.data.provider.musixmatch

import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.plugin.lyrics.data.provider.musixmatch.model.MusixMatchLyricsResponse
import com.galnorix.plugin.lyrics.network.musixmatch.MusixMatchNetworkClient
import com.galnorix.vmp.common.network.model.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class MusixMatchRepositoryImpl(
    private val networkClient: MusixMatchNetworkClient
) : MusixMatchRepository {

    override suspend fun searchLyrics(
        track: String,
        artist: String
    ): ApiResponse<MusixMatchLyricsResponse> {
        return networkClient
            .getClient()
            .get("matcher.lyrics.get") {
                // The track and artist arguments go out unchanged as the q_track and q_artist
                // query parameters.
                addQueryParameters(
                    mapOf(
                        "q_track" to track,
                        "q_artist" to artist,
                    )
                )
            }.body()
    }

    companion object
}
