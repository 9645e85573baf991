/*
 * Fetches plain lyrics by sending a GET request with the track and artist as query parameters. It
 * uses the client from LrcNetworkClient, decodes the body as an ApiResponse wrapping
 * LrcLyricsResponse and unwraps its data.
 */
package com.galnorix.plugin.lyrics.data.provider.lrc

import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.plugin.lyrics.api.LyricsProvider
import com.galnorix.plugin.lyrics.data.provider.lrc.model.LrcLyricsResponse
import com.galnorix.plugin.lyrics.network.lrc.LrcNetworkClient
import com.galnorix.vmp.common.network.ext.dataOrNull
import com.galnorix.vmp.common.network.model.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class LrcLyricsProvider(
    private val networkClient: LrcNetworkClient
) : LyricsProvider {

    override suspend fun searchLyrics(
        track: String,
        artist: String
    ): String? {
        val queryParams = mapOf(
            "track_name" to track,
            "artist_name" to artist
        )
        val response = networkClient.getClient().get {
            // Relative path, so the final address depends on the client returned by getClient.
            url("get")
            addQueryParameters(queryParams)
        }
            .body<ApiResponse<LrcLyricsResponse>>()
            .dataOrNull()

        // Null when dataOrNull yields no data; otherwise whatever plainLyrics holds.
        return response?.plainLyrics
    }

    companion object
}
