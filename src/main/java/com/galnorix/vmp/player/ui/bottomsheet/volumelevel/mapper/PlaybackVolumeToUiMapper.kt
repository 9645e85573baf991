/*
 * Turns a volume level into display text: exactly 1.0 shows a fixed string resource, and any other
 * level shows its float text, such as 0.5.
 */
package com.galnorix.vmp.player.ui.bottomsheet.volumelevel.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.R

internal object PlaybackVolumeToUiMapper {
    fun toUiText(volumeLevel: Float): TextResource {
        return if (volumeLevel == 1.0f) TextResource.fromRes(R.string.playback_speed_normal)
        else TextResource.ofText(volumeLevel.toString())
    }
}
