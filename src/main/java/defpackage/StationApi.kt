/*
 * Declares suspending calls for radio pages, stations, channels, tracks and channel infos.
 * Single-item calls may return a null result; list calls return an ApiResult whose list may be
 * null.
 */
package defpackage

interface StationApi {
    suspend fun getRadioMainPage(): ApiResult<RadioMainPageApiResponse>?

    suspend fun getRadioStationPage(stationId: String): ApiResult<RadioStationPage>?

    suspend fun getRadioChannelDetails(stationId: String, channelId: String): ApiResult<RadioChannelDetails>?

    suspend fun getRadioTrackDetails(stationId: String, channelId: String): ApiResult<RadioTrackDetails>?

    suspend fun getRadioTrack(stationId: String, channelId: String): ApiResult<RadioTrackResponse>?

    suspend fun getRadioTracks(stationId: String, channelId: String): ApiResult<out List<RadioTrackResponse>?>

    /**
     * Each element pairs a channel id with its station id, as the parameter name indicates.
     */
    suspend fun getRadioChannelInfos(idWithStationId: List<IdentifiedElement<String, String>>): ApiResult<out List<RadioChannelInfoResponse>?>
}
