package com.galnorix.vmp.feature.main.player.ui.screen.main.utils

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerMediaDataUi
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainActionState
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainScreenState

/**
 * Placeholder shown before any media is set: empty title and subtitle, no cover, null progress,
 * speed and lyrics data, nothing buffering or loading. All four action buttons are INACTIVE.
 */
internal fun createDefaultState(): PlayerMainScreenState {
    return PlayerMainScreenState(
        mediaData = PlayerMediaDataUi(
            title = SpannableStringResource.fromString(""),
            subtitle = TextResource.Empty,
            explicit = false,
            mediaCover = null
        ),
        mediaDataText = TextResource.Empty,
        isBuffering = false,
        mediaDurationProgress = null,
        playbackSpeedData = null,
        isProgressLoading = false,
        lyricsState = null,
        playbackSpeed = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        timer = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        sleepTime = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        lyrics = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
    )
}
