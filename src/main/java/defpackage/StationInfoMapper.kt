/*
 * Converts radio station info into a CardInfo, turning genre into genres and mapping the logo
 * through ImageUrlMapper.
 */
package defpackage

object StationInfoMapper {

    fun map(stationInfoApi: RadioStationInfo): CardInfo {
        return CardInfo(
            name = stationInfoApi.name,
            frequency = stationInfoApi.frequency,
            genres = stationInfoApi.genre,
            description = stationInfoApi.description,
            image = ImageUrlMapper.map(stationInfoApi.logo)
        )
    }
}
