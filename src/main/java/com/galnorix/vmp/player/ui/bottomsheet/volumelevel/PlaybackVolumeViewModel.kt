/*
 * Drives a volume picker: it builds a fixed list of volume levels, reads the stored volume once at
 * creation to pick the starting position, and publishes the picker setup on the screen-state flow.
 * When the user moves the picker, the chosen level is saved through the preferences manager and a
 * matching label is published on the label flow. Screen state starts as Idle, and the label stays
 * empty until the first position change.
 */
package com.galnorix.vmp.player.ui.bottomsheet.volumelevel

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerInternal
import com.galnorix.vmp.player.ui.bottomsheet.volumelevel.mapper.PlaybackVolumeToUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PlaybackVolumeViewModel(
    private val preferencesManager: PlaybackPreferencesManagerInternal
) : MvvmViewModel() {
    private val screenState = MutableStateFlow<PlaybackVolumeScreenState>(PlaybackVolumeScreenState.Idle)
    private val screenStateFlow = screenState.asStateFlow()

    private val mutableVolumeLabel = MutableStateFlow<TextResource>(TextResource.empty())
    private val volumeLabelFlow = mutableVolumeLabel.asStateFlow()

    private val uiMapper = PlaybackVolumeToUiMapper

    /**
     * Must stay above the init block, because Kotlin runs initializers in declaration order and
     * setupView would otherwise see this list before it is built.
     */
    private val volumeLevels = buildVolumeLevels()

    init {
        setupView()
    }

    fun getVolumeLabelFlow(): StateFlow<TextResource> {
        return volumeLabelFlow
    }

    fun getScreenStateFlow(): StateFlow<PlaybackVolumeScreenState> {
        return screenStateFlow
    }

    private fun setupView() {
        viewModelScope.launch {
            val currentVolume = preferencesManager.volume.value
            // Fall back to the 1.0 level when the stored volume is not one of the levels
            val index = volumeLevels.indexOfFirst { it == currentVolume }.let {
                if (it < 0) volumeLevels.indexOfFirst { level -> level == 1.0f }
                else it
            }

            sendPickerState(index)
        }
    }

    private fun sendPickerState(position: Int) {
        val values = volumeLevels.map { it.toString() }
        viewModelScope.launch { screenState.emit(PlaybackVolumeScreenState.Picker(values, position, 2)) }
    }

    /**
     * Steps in BigDecimal parsed from decimal strings so the sums stay exact: 0.2, 0.3 … 1.0 gives
     * nine levels, and the last equals 1.0f for the equality lookups.
     */
    private fun buildVolumeLevels(): List<Float> {
        val step = 0.1f.toString().toBigDecimal()
        val startValue = 0.2f.toString().toBigDecimal()
        val upperBound = 1.0f.toString().toBigDecimal()

        return generateSequence(startValue) { it.add(step) }
            .takeWhile { it <= upperBound }
            .map { it.toFloat() }
            .toList()
    }

    fun onPickerPositionChanged(position: Int) {
        if (position < 0) return

        // Only negative positions are filtered out, so a position at or above nine throws here.
        val newVolume = volumeLevels[position]

        val volumeLabel = uiMapper.toUiText(newVolume)

        viewModelScope.launch {
            // The label is emitted only after setVolume returns, so it never runs ahead of the
            // saved value.
            preferencesManager.setVolume(newVolume)
            mutableVolumeLabel.emit(volumeLabel)
        }
    }

    companion object
}
