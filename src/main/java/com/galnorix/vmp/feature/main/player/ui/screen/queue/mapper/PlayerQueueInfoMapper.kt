/*
 * Turns a playback queue into one summary text resource. The first line gives the count of
 * ordinary tracks and their total play time. The line after it gives the count of radio tracks.
 * buildSummary splits the queue by track type and joins the TextResource pieces in order. The
 * count helpers choose the plural form, and totalDuration measures the summed seconds as a time
 * range that starts now.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue.mapper

import com.galnorix.core.utils.time.DateTimeRange
import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.appendText
import com.galnorix.vmp.common.resources.span.utils.concatResources
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.common.ui.utils.time.toRangeText
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

internal object PlayerQueueInfoMapper {

    fun buildSummary(playerQueue: List<MediaTrack>): TextResource {
        val allCommonTrack = playerQueue.filterIsInstance<CommonMediaTrack>()
        val allCommonTrackCount = allCommonTrack.count()
        val allRadioTrack = playerQueue.filterIsInstance<RadioMediaTrack>()
        val allRadioTrackCount = allRadioTrack.count()

        // Starting empty means a queue with neither track type, or an empty queue, yields an empty
        // resource.
        var result = TextResource.empty()

        // Если есть обычные треки, то их количество
        if (allCommonTrackCount != 0) {
            result = result.concatResources(formatTrackCount(allCommonTrackCount))
            result = result.appendText(" • ")
            result = result.concatResources(totalDuration(playerQueue.filterIsInstance<CommonMediaTrack>()))
        }

        // Если есть радио треки, то их количество
        if (allRadioTrackCount != 0) {
            // The line break goes in only when a track line comes before it. For example, 3 tracks
            // and 2 radio give "<3 tracks> • <time>\n<2 radio>", while a radio-only queue starts
            // with the radio count.
            if (allCommonTrackCount != 0) result = result.appendText("\n")
            result = result.concatResources(formatRadioCount(allRadioTrackCount))
        }
        return result
    }

    fun formatTrackCount(count: Int): TextResource {
        return TextUtils.getPluralText(count, TextResource.fromRes(R.string.track_count), R.plurals.track_count)
    }

    fun formatRadioCount(count: Int): TextResource {
        return TextUtils.getPluralText(count, TextResource.fromRes(R.string.radio_count), R.plurals.radio_count)
    }

    fun totalDuration(playerQueue: List<CommonMediaTrack>): TextResource {
        val summaryDuration = playerQueue.sumOf { it.duration } // секунды

        // The total is expressed as an interval from the current moment so DateTimeRange can
        // measure it. For example, 5400 seconds gives a span from now to 90 minutes later.
        val now = Clock.System.now()
        val later = now.plus(summaryDuration, DateTimeUnit.SECOND)

        return DateTimeRange.periodBetween(
            now,
            later,
            DateTimeRange.Unit.MINUTE,
            DateTimeRange.Unit.HOUR,
            DateTimeRange.Companion.Rounding.HALF
        ).toRangeText()
    }
}
