/*
 * Copies each field of an API track response one-to-one into the RadioTrack model; image, url and
 * time stay nullable and pass through unchanged.
 */
package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack
import com.galnorix.vmp.plugin.radio.api.model.RadioTrackResponse

object RadioTrackMapper {
    fun map(trackApi: RadioTrackResponse) = RadioTrack(
        id = trackApi.id,
        channelId = trackApi.channelId,
        title = trackApi.title,
        artist = trackApi.artist,
        image = trackApi.image,
        url = trackApi.url,
        time = trackApi.time
    )
}
