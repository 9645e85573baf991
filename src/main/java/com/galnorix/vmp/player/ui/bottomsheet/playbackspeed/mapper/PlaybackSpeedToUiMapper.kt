/*
 * Turns a speed into label text: exactly 1f uses the playback_speed_normal resource, and any other
 * speed fills the %sx format, e.g. 1.5 gives 1.5x.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackspeed.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.R

internal object PlaybackSpeedToUiMapper {

    fun map(playbackSpeed: Float): TextResource =
        if (playbackSpeed == 1f)
            TextResource.ofResId(R.string.playback_speed_normal)
        else
            TextResource.ofFormatWithArg("%sx", TextResource.ofText(playbackSpeed.toString()))

}
