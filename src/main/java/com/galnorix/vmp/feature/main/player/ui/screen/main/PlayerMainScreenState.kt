/*
 * Holds what the main player screen shows: media data, queue text, optional collection and radio
 * channel details, play status, a primary action icon and four control states.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerMediaDataUi

/**
 * Data class equality compares every field, but CollectionInfo, RadioChannelInfo and
 * PlayerMainActionState.Simple are plain classes, so a new instance with equal values still makes
 * the whole state unequal.
 */
data class PlayerMainScreenState(
    val mediaDataUi: PlayerMediaDataUi,
    val queueInfoText: TextResource,
    val clickableOwnerName: Boolean,
    val collectionInfo: CollectionInfo?,
    val radioChannelInfo: RadioChannelInfo?,
    val isPlaying: Boolean,
    val primaryAction: DrawableResource?,
    val repeatOneState: PlayerMainActionState.Simple,
    val shuffleState: PlayerMainActionState.Simple,
    val playbackPreferencesState: PlayerMainActionState.Simple,
    val lyricsState: PlayerMainActionState.Simple,
) {
    class CollectionInfo(
        val collectionTitle: TextResource,
        val collectionText: TextResource,
    )

    class RadioChannelInfo(
        val title: TextResource,
        val image: String,
        val color: Int,
    )
}
