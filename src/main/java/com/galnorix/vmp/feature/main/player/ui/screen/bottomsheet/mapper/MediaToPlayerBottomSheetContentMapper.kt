/*
 * Builds the bottom sheet's PlayerBottomSheetContent from a MediaTrack. The media data comes from
 * MediaToPlayerDataUiMapper, the source name depends on the track's type, and the playing flag is
 * passed through unchanged.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.mapper

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerBottomSheetContent
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerMediaDataUi
import com.galnorix.vmp.feature.main.player.ui.screen.mapper.MediaToPlayerDataUiMapper

internal object MediaToPlayerBottomSheetContentMapper {

    fun mapToContent(mediaTrack: MediaTrack, isPlaying: Boolean) = PlayerBottomSheetContent(
        playerMediaDataUi = MediaToPlayerDataUiMapper.map(mediaTrack),
        sourceName = mediaTrack.toSourceName(),
        isPlaying = isPlaying
    )

    /**
     * Only a RadioMediaTrack gets a source name, which is its artistName turned into a
     * TextResource, and every other track type yields null.
     */
    fun MediaTrack.toSourceName(): TextResource? {
        return when (this) {
            is RadioMediaTrack -> artistName.stringToTextResource()
            else -> null
        }
    }
}
