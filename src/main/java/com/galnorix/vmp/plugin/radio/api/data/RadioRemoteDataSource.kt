/*
 * Declares suspend calls that fetch radio data from a remote source, from the main and station
 * pages down to per-channel stream, track and detail data.
 */
package com.galnorix.vmp.plugin.radio.api.data

import com.galnorix.vmp.common.network.model.ApiResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelInfoResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelStreamResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioMainPageApiResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioTrackResponse

/**
 * Channels are always addressed by station ID together with channel ID. Every call wraps its
 * outcome in ApiResponse.
 */
interface RadioRemoteDataSource {
    suspend fun mainPage(): ApiResponse<RadioMainPageApiResponse>

    suspend fun stationPage(stationId: String): ApiResponse<RadioStationPageResponse>

    /**
     * Looks up many channels in one call; each pair holds a channel ID and a station ID, in the
     * order the parameter name gives.
     */
    suspend fun channelByIds(idWithStationId: List<Pair<String, String>>): ApiResponse<List<RadioChannelInfoResponse>>

    suspend fun channelStream(stationId: String, channelId: String): ApiResponse<RadioChannelStreamResponse>

    /**
     * The payload is nullable, so a successful response may still carry no current track.
     */
    suspend fun channelOnAir(stationId: String, channelId: String): ApiResponse<RadioTrackResponse?>

    suspend fun channelDetails(stationId: String, channelId: String): ApiResponse<RadioChannelDetailsResponse>

    suspend fun channelHistory(stationId: String, channelId: String): ApiResponse<List<RadioTrackResponse>>
}
