/*
 * Builds a queue summary from a mixed list. Media tracks give a track count and a total duration.
 * Media collections give a count that goes on its own line below. Items of any other type are
 * ignored, and if both counts are zero the result stays empty text. The helpers wrap pluralized
 * string resources and time-period formatting.
 */
package defpackage

object PlayerQueueInfoMapper {
    fun map(queue: List<*>): TextResource {
        // Only CommonMediaTrack items count as tracks, and the list is filtered again below to sum
        // their durations.
        val trackCount = queue.filterIsInstance<CommonMediaTrack>().size
        val collectionCount = queue.filterIsInstance<MediaCollection>().size

        var result: TextResource = TextResource.empty()

        if (trackCount != 0) {
            result = result
                .joinText(trackCountText(trackCount))
                .appendText(" \u2022 ")
                .joinText(durationText(queue.filterIsInstance<CommonMediaTrack>()))
        }

        if (collectionCount != 0) {
            if (trackCount != 0) {
                result = result.appendText("\n")
            }

            result = result.joinText(mediaItemCountText(collectionCount))
        }

        return result
    }

    fun mediaItemCountText(mediaItemCount: Int): TextResource =
        QuantityText.create(
            mediaItemCount,
            TextResource.fromResource(Res.string.queue_item_count),
            Res.plurals.queue_item_count,
        )

    fun trackCountText(trackCount: Int): TextResource =
        QuantityText.create(
            trackCount,
            TextResource.fromResource(Res.string.queue_track_count),
            Res.plurals.queue_track_count,
        )

    fun durationText(
        tracks: List<MediaTrack>,
    ): TextResource {
        // total length of the tracks, in seconds
        val totalSeconds = tracks.sumOf { it.duration }
        // The duration is the period from now to now plus the summed seconds, expressed in minutes
        // and hours with half rounding.
        val now = WallClock.System.now()
        return Period.between(
            now,
            now.plus(totalSeconds, TimeStep.SECOND),
            Period.Unit.MINUTE,
            Period.Unit.HOUR,
            Period.Format.Rounding.HALF,
        ).toTextResource()
    }
}
