/*
 * Builds player-facing models from a radio channel: a station description, and a full media item
 * that embeds it with track info left empty.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper

import android.content.Context
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.feature.radio.integration.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioChannelMediaItem
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.toKey

class RadioChannelToMediaItemMapper(
    private val context: Context,
) {
    fun toStationInfo(channel: RadioChannelInfo) : RadioMediaTrack.StationInfo {
        // A station id of "-1" gets the localized custom-station label. Any other id needs a
        // non-null stationName, because the !! throws otherwise.
        val stationName =  if (channel.stationId == "-1")
            context.getString(R.string.radio_custom_station) else channel.stationName!!
        // Id, image and color are copied straight from the channel; only the name may be replaced.
        return RadioMediaTrack.StationInfo(
            id = channel.stationId,
            name = stationName,
            image = channel.image,
            color = channel.color
        )
    }

    /**
     * stationInfo is rebuilt on every call, and playedId is derived from the channel via toKey().
     */
    fun toMediaItem(channel: RadioChannelInfo) = RadioChannelMediaItem(
        channelId = channel.id,
        channelName = channel.title,
        channelImage = channel.image,
        streamUrl = channel.stream,
        playedId = channel.toKey(),
        hasOnAir = channel.hasOnAir,
        hasHistory = channel.hasHistory,
        stationInfo = toStationInfo(channel),
        trackInfo = null
    )
}
