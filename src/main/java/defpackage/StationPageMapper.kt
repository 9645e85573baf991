/*
 * Converts a station page response into the domain model by mapping the station and then mapping
 * each channel in its original order.
 */
package defpackage

/**
 * `RadioStationPage` DTO  -> `StationWithChannels` Domain
 */
object StationPageMapper {
	fun map(stationPageResponse: RadioStationPage): StationWithChannels {
		val stationDomain = StationInfoMapper.map(stationPageResponse.station)
		val channelsDomain = stationPageResponse.channels.map { ChannelMapper3.map(it) }
		return StationWithChannels(
			station = stationDomain,
			channels = channelsDomain
		)
	}
}
