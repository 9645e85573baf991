/*
 * Backs a playback speed picker. It builds a fixed list of seven speeds, finds the stored speed
 * from the preferences manager in that list, and emits a Picker state that selects its index. Each
 * picker move writes the chosen speed back through the manager and then publishes a label from the
 * mapper.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackspeed

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerInternal
import com.galnorix.vmp.player.ui.bottomsheet.playbackspeed.mapper.PlaybackSpeedToUiMapper
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PlaybackSpeedViewModel(
    private val playbackPreferencesManager: PlaybackPreferencesManagerInternal,
) : MvvmViewModel() {

    /**
     * Stays Idle until the setup coroutine emits the Picker state.
     */
    private val mutableScreenState = MutableStateFlow<PlaybackSpeedScreenState>(PlaybackSpeedScreenState.Idle)
    val screenState: StateFlow<PlaybackSpeedScreenState> = mutableScreenState.asStateFlow()

    /**
     * Stays empty until the first picker change, because setup publishes no label.
     */
    private val mutableSpeedLabel = MutableStateFlow(TextResource.empty())
    val speedLabel: StateFlow<TextResource> = mutableSpeedLabel.asStateFlow()

    private val mapper = PlaybackSpeedToUiMapper
    /**
     * Must stay declared above the init block: initializers run in order, and setup indexes into
     * this list.
     */
    private val speeds = createSpeeds()

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            // Read once, so later changes to the stored speed do not move the picker.
            val current = playbackPreferencesManager.speed.value
            // Fall back to normal speed when the stored value is not one of the options
            val position = speeds.indexOfFirst { it == current }
                .takeIf { it >= 0 }
                ?: speeds.indexOfFirst { it == 1f }
            // Example: a stored 1.1 matches no entry, so the position falls back to index 2, where
            // 1.0 sits.
            sendPickerState(position)
        }
    }

    fun onPickerPositionChanged(position: Int) {
        // Negative positions are dropped before indexing into the list.
        if (position < 0) return
        val newSpeed = speeds[position]
        val newLabel = mapper.map(newSpeed)
        viewModelScope.launch {
            playbackPreferencesManager.setSpeed(newSpeed)
            // Emitted only after setSpeed returns, so the label is not updated if storing throws.
            mutableSpeedLabel.emit(newLabel)
        }
    }

    private fun sendPickerState(selectedPosition: Int) {
        // Float text becomes the item labels, for example "0.5", "1.0" and "2.0".
        val labels = speeds.map { it.toString() }

        viewModelScope.launch {
            mutableScreenState.emit(
                value = PlaybackSpeedScreenState.Picker(
                    items = labels,
                    selectedItem = selectedPosition,
                    labelStep = 2,
                )
            )
        }
    }

    // Speeds from 0.5x to 2x in steps of 0.25x
    private fun createSpeeds(): List<Float> {
        // Parsed from strings so the additions are exact, giving 0.5, 0.75, 1.00 … 2.00, seven
        // entries; the comparison ignores scale, so 2.00 <= 2 holds and 2x is kept.
        val step = BigDecimal(0.25f.toString())
        val min = BigDecimal(0.5f.toString())
        val max = BigDecimal(2f.toString())
        return generateSequence(min) { it.add(step) }
            .takeWhile { it <= max }
            .map { it.toFloat() }
            .toList()
    }

    private companion object

}
