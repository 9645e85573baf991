/*
 * Fetches radio data by sending GET requests through the injected Ktor HttpClient to endpoints
 * under "radio/", each with query parameters and an empty form body, and decoding the reply into
 * an ApiResponse. Four operations share channel_page.php and differ only by the "method" query
 * value: now, stream, details or history. channelByIds packs a list of id pairs into one query
 * parameter. channelOnAir reduces a decoded list to at most one track. The class holds no state
 * besides the client, so calls need no particular order.
 */
package com.galnorix.vmp.plugin.radio.api.data

import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.common.network.model.ApiResponse
import com.galnorix.vmp.common.network.model.map
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelInfoResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelStreamResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioMainPageApiResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioTrackResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class RadioRemoteDataSourceImpl(
    private val networkClient: HttpClient,
) : RadioRemoteDataSource {

    override suspend fun mainPage(): ApiResponse<RadioMainPageApiResponse> = networkClient.get(radioPath("main_page.php")) {
        addQueryParameters(emptyMap())
        setFormBody(emptyMap())
    }.body()

    override suspend fun channelByIds(idWithStationId: List<Pair<String, String>>): ApiResponse<List<RadioChannelInfoResponse>> {
        // Empty input returns a success with an empty list and sends no request.
        if (idWithStationId.isEmpty()) return ApiResponse.Success<List<RadioChannelInfoResponse>>(emptyList())
        // Each pair becomes "first=second", joined by commas; the trailing comma from postfix is
        // then dropped, so [("7","3"),("9","3")] gives "7=3,9=3,", then "7=3,9=3".
        val ids = idWithStationId.joinToString(separator = ",", postfix = ",") {
            "${it.first}=${it.second}"
        }
            .dropLast(n = 1)
        // The whole encoded list travels as the single channels_ids query value.
        return networkClient.get(radioPath("channels.php")) {
            addQueryParameters(
                params = mapOf("channels_ids" to ids),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body()
    }

    override suspend fun channelOnAir(
        stationId: String,
        channelId: String,
    ): ApiResponse<RadioTrackResponse?> {
        return networkClient.get(radioPath("channel_page.php")) {
            addQueryParameters(
                params = mapOf(
                    "method" to "now",
                    "station_id" to stationId,
                    "channel_id" to channelId,
                ),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body<ApiResponse<List<RadioTrackResponse>>>()
            .map { response ->
                // A track without a title or an artist counts as nothing on air
                response.firstOrNull()?.takeIf {
                    it.title.isNotEmpty() && it.artist.isNotEmpty()
                }
            }
    }

    /**
     * Only station_id is sent here; no channel or method is involved.
     */
    override suspend fun stationPage(stationId: String): ApiResponse<RadioStationPageResponse> {
        return networkClient.get(radioPath("station_page.php")) {
            addQueryParameters(
                params = mapOf(
                    "station_id" to stationId,
                ),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body()
    }

    override suspend fun channelStream(
        stationId: String,
        channelId: String,
    ): ApiResponse<RadioChannelStreamResponse> {
        // Same endpoint as channelOnAir; the "stream" method value selects stream data for the
        // channel.
        return networkClient.get(radioPath("channel_page.php")) {
            addQueryParameters(
                mapOf(
                    "method" to "stream",
                    "station_id" to stationId,
                    "channel_id" to channelId,
                ),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body()
    }

    override suspend fun channelDetails(
        stationId: String,
        channelId: String,
    ): ApiResponse<RadioChannelDetailsResponse> {
        return networkClient.get(radioPath("channel_page.php")) {
            addQueryParameters(
                params = mapOf(
                    "method" to "details",
                    "station_id" to stationId,
                    "channel_id" to channelId,
                ),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body()
    }

    /**
     * Unlike channelOnAir, the decoded list is returned whole, with no filtering of empty titles
     * or artists.
     */
    override suspend fun channelHistory(
        stationId: String,
        channelId: String,
    ): ApiResponse<List<RadioTrackResponse>> {
        return networkClient.get(radioPath("channel_page.php")) {
            addQueryParameters(
                params = mapOf(
                    "method" to "history",
                    "station_id" to stationId,
                    "channel_id" to channelId,
                ),
            )
            setFormBody(
                body = emptyMap(),
            )
        }
            .body()
    }

    /**
     * Prefixes the endpoint file name, so "channels.php" becomes the relative path
     * "radio/channels.php".
     */
    private fun radioPath(method: String): String = "radio/$method"
}
