/*
 * Holds the data the bottom sheet shows for one track, and sourceName is null for non-radio
 * tracks.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource

data class PlayerBottomSheetContent(
    val playerMediaDataUi: PlayerMediaDataUi,
    val sourceName: TextResource?,
    val isPlaying: Boolean
)
