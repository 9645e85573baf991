/*
 * Turns station items into player and navigation actions. Each playback path maps a station
 * through the mapper before handing it to the player content manager. Opening a station instead
 * copies its fields one by one into a route object for the router.
 */
package defpackage

class ChannelItemClickHandler(
    private val router: GlobalRouter,
    private val playerContentManager: PlayerContentManager,
    private val channelToMediaItemMapper: ChannelMapper
) {
    suspend fun playChannel(channel: StationItem2) {
        val mediaItem = channelToMediaItemMapper.map(channel)
        playerContentManager.playTrack(mediaItem)
    }

    fun openRadio(channel: StationItem2) {
        router.navigate(
            RadioStation(
                id = channel.id,
                name = channel.title,
                coverUrl = channel.cover,
                streamUrl = channel.url,
                genre = channel.genre,
                country = channel.country,
                frequency = channel.frequency,
                city = channel.city,
                slug = channel.slug
            )
        )
    }

    /**
     * With an empty list, the queue holds only the given station. In every case that station is
     * also mapped on its own and passed as the main track.
     */
    fun enqueueChannels(channel: StationItem2, channelList: List<StationItem2> = emptyList()) {
        val mainTrack = channelToMediaItemMapper.map(channel)
        val tracksToEnqueue = channelList.ifEmpty { listOf(channel) }
        val mappedTracks = tracksToEnqueue.map { channelToQueue ->
            channelToMediaItemMapper.map(channelToQueue)
        }
        playerContentManager.enqueueTracks(mappedTracks, mainTrack)
    }

    suspend fun enqueueChannel(channel: StationItem2) {
        val track = channelToMediaItemMapper.map(channel)
        playerContentManager.enqueueTrack(track)
    }
}
