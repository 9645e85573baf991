/*
 * Converts a StationItem2 into a StationItem3 by copying each accessor's value into the matching
 * field; only the id is derived, through ChannelIds.idOf, instead of being read directly.
 */
package defpackage

internal object ChannelMapper2 {
    fun map(channel: StationItem2): StationItem3 {
        return StationItem3(
            id = ChannelIds.idOf(channel),
            title = channel.title(),
            imageUrl = channel.imageUrl(),
            vibeStationId = channel.vibeStationId(),
            vibeTrackId = channel.vibeTrackId(),
            vibeTotalCount = channel.vibeTotalCount(),
            description = channel.description(),
            categories = channel.categories(),
            stations = channel.stations()
        )
    }
}
