/*
 * Maps a radio track to its UI row, turning the optional time into a clock string.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.mapper

import android.text.format.DateFormat
import com.galnorix.vmp.feature.radio.integration.ui.screen.model.ItemRadioTrackUi
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack

object RadioTrackToUiMapper {
    fun toUi(radioTrack: RadioTrack): ItemRadioTrackUi {
        return ItemRadioTrackUi(
            id = radioTrack.id,
            title = radioTrack.title,
            artist = radioTrack.artist,
            imageUrl = radioTrack.image,
            time = radioTrack.time?.formatTime()
        )
    }

    /**
     * The time is taken as seconds and scaled to milliseconds for DateFormat. Both 0 and null give
     * no time, and kk shows the hour from 01 to 24 in the device time zone.
     */
    fun Long.formatTime(): String? {
        if (this == 0L) return null
        return DateFormat.format("kk:mm", this * 1000).toString()
    }
}
