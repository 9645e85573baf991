/*
 * Fetches radio data over HTTP with a Ktor client, each method sending one GET to a path under
 * "radio/" and decoding the reply into an ApiResponse. The four channel calls share one endpoint
 * and differ only in the method query parameter sent with the station and channel ids. Only
 * channelOnAir reshapes its reply, reducing a decoded track list to one track or null. The class
 * keeps no state besides the injected client, so calls need no particular order.
 */
package defpackage

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal class RadioRemoteDataSourceImpl(
    private val networkClient: HttpClient
) : StationApi {

    /**
     * Decodes the reply as a track list and applies pickTrack through map, so an empty list, or a
     * first track lacking a title or artist, gives null.
     */
    override suspend fun channelOnAir(
        stationId: String,
        channelId: String
    ): ApiResponse<RadioTrackResponse?> {
        return networkClient
            .get(radioPath("channel_page.php")) {
                parameter("method", "now")
                parameter("station_id", stationId)
                parameter("channel_id", channelId)
            }
            .body<ApiResponse<List<RadioTrackResponse>>>()
            .map { it.pickTrack() }
    }

    override suspend fun channelStream(
        stationId: String,
        channelId: String
    ): ApiResponse<StreamResponse?> {
        return networkClient.get(radioPath("channel_page.php")) {
            parameter("method", "stream")
            parameter("station_id", stationId)
            parameter("channel_id", channelId)
        }.body()
    }

    override suspend fun channelHistory(
        stationId: String,
        channelId: String
    ): ApiResponse<List<RadioTrackResponse>?> {
        return networkClient.get(radioPath("channel_page.php")) {
            parameter("method", "history")
            parameter("station_id", stationId)
            parameter("channel_id", channelId)
        }.body()
    }

    override suspend fun channelDetails(
        stationId: String,
        channelId: String
    ): ApiResponse<RadioChannelDetails?> {
        return networkClient.get(radioPath("channel_page.php")) {
            parameter("method", "details")
            parameter("station_id", stationId)
            parameter("channel_id", channelId)
        }.body()
    }

    override suspend fun mainPage(): ApiResponse<RadioMainPageApiResponse?> {
        return networkClient.get(radioPath("main_page.php")).body()
    }

    override suspend fun stationPage(stationId: String): ApiResponse<RadioStationPage?> {
        return networkClient.get(radioPath("station_page.php")) {
            parameter("station_id", stationId)
        }.body()
    }

    override suspend fun channelByIds(
        idWithStationId: List<Pair<String, String>>
    ): ApiResponse<List<RadioChannelInfoResponse>?> {
        // Returns before the string is built, because deleteCharAt on an empty builder would get
        // index -1 and throw; no request is sent for an empty list.
        if (idWithStationId.isEmpty()) return ApiResponse.Success(emptyList())
        val rawString = StringBuilder()
        // Each pair becomes "id=stationId" plus a comma, so ("a","1"),("b","2") builds "a=1,b=2,"
        // and the last comma is then dropped.
        idWithStationId.forEach { (id, stationId) ->
            rawString.append("$id=$stationId")
            rawString.append(",")
        }
        rawString.deleteCharAt(rawString.length - 1)
        return networkClient.get(radioPath("channels.php")) {
            parameter("channels_ids", rawString.toString())
        }.body()
    }

    // The first track counts only when both of its text fields are filled.
    private fun List<RadioTrackResponse>.pickTrack(): RadioTrackResponse? {
        return firstOrNull()
            ?.takeIf { it.title.isNotEmpty() && it.artist.isNotEmpty() }
    }

    /**
     * Every endpoint goes through here, so "main_page.php" becomes "radio/main_page.php".
     */
    private fun radioPath(endpoint: String): String =
        "radio/$endpoint"
}
