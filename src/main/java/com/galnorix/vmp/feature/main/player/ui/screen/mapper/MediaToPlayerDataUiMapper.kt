/*
 * Converts a player MediaTrack into the title, subtitle, explicit flag and cover shown on the
 * player screen, dispatching on the track's concrete type. Common tracks pass their title through
 * TitleWithSubtitleMapper, while radio titles are turned into text resources directly.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.mapper

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerMediaDataUi

internal object MediaToPlayerDataUiMapper {

    /**
     * The title goes through TitleWithSubtitleMapper without a subtitle (MediaTrack holds none; uri
     * is the stream's address); the subtitle is the artist name alone.
     */
    private fun mapCommonTrack(trackMedia: CommonMediaTrack) : PlayerMediaDataUi {
        return PlayerMediaDataUi(
            title = TitleWithSubtitleMapper.map(
                title = trackMedia.title,
                subTitle = null
            ),
            subTitle = trackMedia.artistName.stringToTextResource(),
            isExplicit = trackMedia.isExplicit,
            originalCover = trackMedia.coverUrl
        )
    }

    /**
     * The when has no else branch, so it only compiles while these two types cover every
     * MediaTrack; a new subtype needs its own branch here.
     */
    fun map (mediaTrack: MediaTrack) : PlayerMediaDataUi {
        return when (mediaTrack) {
            is CommonMediaTrack -> mapCommonTrack(mediaTrack)
            is RadioMediaTrack -> mapRadioTrack(mediaTrack)
        }
    }

    private fun mapRadioTrack(
        radioTrack: RadioMediaTrack
    ) : PlayerMediaDataUi {
        val trackInfo = radioTrack.trackInfo
        // Without trackInfo, the radio track's own title, artist and coverUrl are shown; with it,
        // trackInfo's title, artist and cover replace them. In both cases isExplicit is false.
        return if (trackInfo == null) {
            PlayerMediaDataUi(
                title = radioTrack.title.stringToTextResource().toSpannableStringResource(),
                subTitle = radioTrack.artistName.stringToTextResource(),
                isExplicit = false,
                originalCover = radioTrack.coverUrl
            )
        } else {
            PlayerMediaDataUi(
                title = trackInfo.title.stringToTextResource().toSpannableStringResource(),
                subTitle = trackInfo.artistName.stringToTextResource(),
                isExplicit = false,
                originalCover = trackInfo.cover
            )
        }
    }
}
