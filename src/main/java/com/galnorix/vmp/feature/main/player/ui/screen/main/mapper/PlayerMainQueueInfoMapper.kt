package com.galnorix.vmp.feature.main.player.ui.screen.main.mapper

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Маппер UI-представление информации об очереди воспроизведения.
 */
internal object PlayerMainQueueInfoMapper {
    /**
     * Создает форматированную строку с информацией о позиции трека в очереди.
     */
    fun createQueueInfo(
        currentTrack: MediaTrack,
        trackList: List<MediaTrack>
    ): TextResource {
        // indexOf gives the first matching position, so a duplicated track reports its first
        // index; a track missing from the list gives -1, shown as 0.
        val currentPosition = trackList.indexOf(currentTrack) + 1
        val totalPosition = trackList.size

        // With the third of ten tracks current, this yields "3/10".
        return TextResource.ofFormat(
            "%s/%s",
            listOf(
                TextResource.ofText(currentPosition.toString()),
                TextResource.ofText(totalPosition.toString())
            )
        )
    }
}
