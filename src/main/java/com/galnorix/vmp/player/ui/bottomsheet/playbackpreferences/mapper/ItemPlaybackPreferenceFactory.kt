/*
 * Builds the individual rows of the playback preferences card. Value-style rows (equalizer,
 * volume, speed) pair a fixed uiId, title and icon with a value label from a mapper. Toggle rows
 * (audio focus, resume playback, keep screen on) carry a title, subtitle and the current checked
 * state. The mini player style row has only text and an icon. Each call returns a new element
 * built from the arguments alone, so the factory keeps no state between calls beyond its mappers.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.mapper

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.mapper.EqualizerGenreToUiMapper
import com.galnorix.vmp.player.ui.bottomsheet.playbackspeed.mapper.PlaybackSpeedToUiMapper
import com.galnorix.vmp.player.ui.bottomsheet.volumelevel.mapper.PlaybackVolumeToUiMapper
import com.galnorix.vmp.common.ui.R as uR

internal class ItemPlaybackPreferenceFactory {

    /**
     * Volume and speed mappers are referenced as singleton objects, while the genre mapper is a
     * new instance per factory.
     */
    private val volumeMapper: PlaybackVolumeToUiMapper = PlaybackVolumeToUiMapper
    private val speedMapper: PlaybackSpeedToUiMapper = PlaybackSpeedToUiMapper
    private val genreMapper: EqualizerGenreToUiMapper = EqualizerGenreToUiMapper()

    /**
     * The value label comes from createEqualizerLabel, so the row reflects both the on/off flag
     * and the active preset.
     */
    fun createEqualizerElement(
        state: EqualizerState,
    ): ItemCommonContentListCardElementUi.General.Simple = ItemCommonContentListCardElementUi.General.Simple(
        uiId = "ui_id_item_equalizer",
        title = TextResource.ofResId(R.string.common_player_equalizer),
        icon = DrawableResource.ofResource(uR.drawable.ic_equalizer),
        valueText = createEqualizerLabel(state)
    )

    /**
     * The volume level is passed straight to the volume mapper, which alone decides how the float
     * is shown.
     */
    fun createVolumeElement(
        volumeLevel: Float,
    ): ItemCommonContentListCardElementUi.General.Simple = ItemCommonContentListCardElementUi.General.Simple(
        uiId = "ui_id_item_playback_volume",
        title = TextResource.ofResId(R.string.common_player_volume_level),
        icon = DrawableResource.ofResource(uR.drawable.ic_volume),
        valueText = volumeMapper.toUiText(volumeLevel)
    )

    /**
     * Speed formatting is left entirely to the speed mapper.
     */
    fun createPlaybackSpeedElement(
        playbackSpeed: Float,
    ): ItemCommonContentListCardElementUi.General.Simple = ItemCommonContentListCardElementUi.General.Simple(
        uiId = "ui_id_item_playback_speed",
        title = TextResource.ofResId(R.string.common_player_playback_speed_level),
        icon = DrawableResource.ofResource(uR.drawable.ic_playback_speed),
        valueText = speedMapper.map(playbackSpeed)
    )

    /**
     * A switch row whose checked state mirrors handleAudioFocus; the uiId is distinct from every
     * other row built here.
     */
    fun createAudioFocusElement(
        handleAudioFocus: Boolean,
    ): ItemCommonContentListCardElementUi.General.Switch = ItemCommonContentListCardElementUi.General.Switch(
        uiId = "ui_id_item_handle_audio_focus",
        title = TextResource.ofResId(R.string.common_player_audio_focus_changes_title),
        subTitle = TextResource.ofResId(R.string.common_player_audio_focus_changes_subtitle),
        icon = DrawableResource.ofResource(uR.drawable.ic_audio_focus),
        isChecked = handleAudioFocus
    )

    fun createResumePlaybackElement(
        resumePlayback: Boolean,
    ): ItemCommonContentListCardElementUi.General.Switch = ItemCommonContentListCardElementUi.General.Switch(
        uiId = "ui_id_item_resume_playback",
        title = TextResource.ofResId(R.string.common_player_resume_playback_title),
        subTitle = TextResource.ofResId(R.string.common_player_resume_playback_subtitle),
        icon = DrawableResource.ofResource(uR.drawable.ic_resume_playback),
        isChecked = resumePlayback
    )

    fun createKeepScreenOnElement(
        keepScreenOn: Boolean,
    ): ItemCommonContentListCardElementUi.General.Switch = ItemCommonContentListCardElementUi.General.Switch(
        uiId = "ui_id_item_keep_screen_on",
        title = TextResource.ofResId(R.string.common_player_keep_screen_on_title),
        subTitle = TextResource.ofResId(R.string.common_player_keep_screen_on_subtitle),
        icon = DrawableResource.ofResource(uR.drawable.ic_keep_screen_on),
        isChecked = keepScreenOn
    )

    /**
     * Takes no arguments and sets no value text, so this row always looks the same whatever the
     * current settings are.
     */
    fun createMiniPlayerStyleElement(
    ): ItemCommonContentListCardElementUi.General.Simple = ItemCommonContentListCardElementUi.General.Simple(
        uiId = "ui_id_item_mini_player_style",
        title = TextResource.ofResId(R.string.common_player_mini_player_style_title),
        subTitle = TextResource.ofResId(R.string.common_player_mini_player_style_subtitle),
        icon = DrawableResource.ofResource(uR.drawable.ic_mini_player_style),
    )


    /**
     * Chooses among three labels in a fixed order: off, custom preset, then the genre name.
     */
    fun createEqualizerLabel(state: EqualizerState): TextResource {
        // Checked first, so a disabled equalizer reads "turned off" even when its preset is
        // Custom; e.g. enabled=false with preset Custom yields the turned_off string.
        if (state.enabled.not()) return TextResource.ofResId(uR.string.turned_off)
        if (state.preset is EqualizerState.Preset.Custom) {
            return TextResource.ofResId(uR.string.custom_preset)
        }

        // Reached only when the equalizer is enabled and the preset is not Custom; the preset is
        // cast to Genre and the genre mapper supplies its name.
        val genrePreset = state.preset as EqualizerState.Preset.Genre
        return genreMapper.mapGenre(genrePreset)
    }
}
