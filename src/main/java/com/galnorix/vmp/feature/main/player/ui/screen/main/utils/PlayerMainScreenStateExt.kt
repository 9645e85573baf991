/*
 * Builds the starting main-screen state; the title is a spannable resource made from an empty
 * string, while the subtitle and queue info use TextResource.empty(), and the owner name is not
 * clickable.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main.utils

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerMediaDataUi
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainActionState
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainScreenState

/**
 * Placeholder shown before any media is set: empty title and subtitle, no cover, no collection,
 * channel or primary action, not playing. All four action buttons are INACTIVE.
 */
internal fun createDefaultState(): PlayerMainScreenState {
    return PlayerMainScreenState(
        mediaDataUi = PlayerMediaDataUi(
            title = SpannableStringResource.ofString(""),
            subTitle = TextResource.empty(),
            isExplicit = false,
            originalCover = null
        ),
        queueInfoText = TextResource.empty(),
        clickableOwnerName = false,
        collectionInfo = null,
        radioChannelInfo = null,
        isPlaying = false,
        primaryAction = null,
        repeatOneState = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        shuffleState = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        playbackPreferencesState = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
        lyricsState = PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE),
    )
}
