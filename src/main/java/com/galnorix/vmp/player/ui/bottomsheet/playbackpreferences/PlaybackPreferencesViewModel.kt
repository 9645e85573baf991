/*
 * Backs a playback-preferences bottom sheet by turning six preference flows from the manager into
 * a list of card items, exposed as a read-only state flow. The state starts as Idle and becomes
 * Content only after every one of the six flows has emitted at least once. From then on, any
 * change in any flow rebuilds the whole list. Switch taps flip the matching boolean preference,
 * which feeds back through the same flows. Plain item taps open other screens through the router.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerInternal
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.navigation.direction.EqualizerBottomSheetDirection
import com.galnorix.vmp.player.navigation.direction.MiniPlayerStyleDirection
import com.galnorix.vmp.player.navigation.direction.PlaybackSpeedBottomSheetDirection
import com.galnorix.vmp.player.navigation.direction.PlaybackVolumeBottomSheetDirection
import com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.mapper.PlaybackPreferencesToUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class PlaybackPreferencesViewModel(
    private val playbackPreferencesManager: PlaybackPreferencesManagerInternal
) : MvvmViewModel() {

    /**
     * Stays Idle until the combined subscription produces its first item list; each later list
     * replaces the previous Content entirely.
     */
    private val mutableState = MutableStateFlow<PlaybackPreferencesScreenState>(PlaybackPreferencesScreenState.Idle)
    val state = mutableState.asStateFlow()

    private val mapper = PlaybackPreferencesToUiMapper()

    init {
        // The subscription starts at construction, so the manager's flows must already be usable
        // when this view model is created.
        subscribeToUpdates()
    }

    /**
     * The list is wrapped in a new Content state; the screen never sees partial updates because
     * each emission carries every group.
     */
    private fun updateUiContentState(items: List<ItemCommonContentListCardUi>) {
        viewModelScope.launch {
            mutableState.emit(
                PlaybackPreferencesScreenState.Content(items = items)
            )
        }
    }

    private fun handleKeepScreenOnClick() {
        viewModelScope.launch {
            // The current value is read inside the coroutine and inverted, so a stored true is
            // written back as false; the new value reaches the UI only through the keepScreenOn
            // flow in the subscription.
            playbackPreferencesManager.setKeepScreenOn(keepScreenOn = !playbackPreferencesManager.keepScreenOn.value)
        }
    }

    private fun handleAudioFocusClick() {
        viewModelScope.launch {
            playbackPreferencesManager.setHandleAudioFocus(handleAudioFocus = !playbackPreferencesManager.handleAudioFocus.value)
        }
    }

    private fun handleResumePlaybackClick() {
        viewModelScope.launch {
            playbackPreferencesManager.setResumePlaybackAfterFocusLoss(resumePlayback = !playbackPreferencesManager.resumePlaybackAfterFocusLoss.value)
        }
    }

    /**
     * Ids that match no branch are ignored here, whereas onSimpleClick throws for unknown ids.
     */
    fun onSwitchClick(item: ItemCommonContentListCardElementUi.General.Switch) {
        when (item.uiId) {
            "ui_id_item_handle_audio_focus" -> handleAudioFocusClick()
            "ui_id_item_resume_playback" -> handleResumePlaybackClick()
            "ui_id_item_keep_screen_on" -> handleKeepScreenOnClick()
        }
    }

    /**
     * Any id outside the four listed throws IllegalStateException through error().
     */
    fun onSimpleClick(item: ItemCommonContentListCardElementUi.General.Simple) {
        when (item.uiId) {
            "ui_id_item_equalizer" -> {
                // routingProvider is inherited from MvvmViewModel.
                routingProvider.router.navigateTo(EqualizerBottomSheetDirection)
            }

            "ui_id_item_mini_player_style" -> {
                routingProvider.router.navigateTo(MiniPlayerStyleDirection)
            }

            "ui_id_item_playback_speed" -> {
                routingProvider.router.navigateTo(PlaybackSpeedBottomSheetDirection)
            }

            "ui_id_item_playback_volume" -> {
                routingProvider.router.navigateTo(PlaybackVolumeBottomSheetDirection)
            }
            else -> error("Unknown item id: ${item.uiId}")
        }
    }

    private fun subscribeToUpdates() {
        viewModelScope.launch {
            // With six flows this resolves to the vararg overload of combine, whose lambda
            // receives an untyped array of latest values, hence the casts below.
            combine(
                playbackPreferencesManager.equalizerState,
                playbackPreferencesManager.volume,
                playbackPreferencesManager.speed,
                playbackPreferencesManager.keepScreenOn,
                playbackPreferencesManager.handleAudioFocus,
                playbackPreferencesManager.resumePlaybackAfterFocusLoss
            ) { values ->
                // Values arrive in the same order as the flows listed above
                val iterator = values.iterator()
                // The casts must follow the flow order above. Swapping volume and speed would pass
                // without an exception but mislabel the values, while moving a Boolean into a
                // Float slot throws ClassCastException.
                val equalizerState = iterator.next() as EqualizerState
                val volume = iterator.next() as Float
                val speed = iterator.next() as Float
                val keepScreenOn = iterator.next() as Boolean
                val handleAudioFocus = iterator.next() as Boolean
                val resumePlaybackAfterFocusLoss = iterator.next() as Boolean
                // The mapper's result is collected and pushed as a new Content state on every
                // combined emission.
                mapper.buildPreferenceGroups(
                    equalizerState = equalizerState,
                    volumeLevel = volume,
                    playbackSpeed = speed,
                    keepScreenOn = keepScreenOn,
                    handleAudioFocus = handleAudioFocus,
                    resumePlayback = resumePlaybackAfterFocusLoss
                )
            }.collect { items ->
                updateUiContentState(items = items)
            }
        }
    }
}
