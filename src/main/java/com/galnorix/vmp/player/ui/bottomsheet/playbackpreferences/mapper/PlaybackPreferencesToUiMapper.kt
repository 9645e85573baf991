/*
 * Assembles the full playback preferences screen as a list of cards from the current player
 * settings. One factory builds every row. The result is rebuilt from the arguments on each call,
 * so callers pass the full current settings each time.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.api.equalizer.EqualizerState

internal class PlaybackPreferencesToUiMapper {

    /**
     * A single factory instance is reused for every build.
     */
    private val itemFactory: ItemPlaybackPreferenceFactory = ItemPlaybackPreferenceFactory()

    /**
     * Returns two cards in a fixed order, playback then appearance, both on the surface-container
     * placing. Volume, speed, equalizer, audio focus and resume go in the first card;
     * keep-screen-on and mini player style go in the second.
     */
    fun buildPreferenceGroups(
        equalizerState: EqualizerState,
        volumeLevel: Float,
        playbackSpeed: Float,
        keepScreenOn: Boolean,
        handleAudioFocus: Boolean,
        resumePlayback: Boolean,
    ): List<ItemCommonContentListCardUi> = listOf(
        ItemCommonContentListCardUi(
            uiId = "id_group_playback",
            title = TextResource.ofResId(R.string.common_player_group_playback),
            items = listOf(
                itemFactory.createEqualizerElement(equalizerState),
                itemFactory.createVolumeElement(volumeLevel),
                itemFactory.createPlaybackSpeedElement(playbackSpeed),
                itemFactory.createAudioFocusElement(handleAudioFocus),
                itemFactory.createResumePlaybackElement(resumePlayback)
            ),
            placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer
        ),
        ItemCommonContentListCardUi(
            uiId = "id_group_appearance",
            title = TextResource.ofResId(R.string.common_player_group_appearance),
            items = listOf(
                itemFactory.createKeepScreenOnElement(keepScreenOn),
                itemFactory.createMiniPlayerStyleElement(),
            ),
            placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer
        ),
    )
}
