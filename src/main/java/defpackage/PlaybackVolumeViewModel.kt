/*
 * Shows the stored playback volume as a picker of fixed levels and saves whichever level the user
 * picks. The levels are the nine values 0.2 through 1.0. On creation it finds the stored volume
 * among them and emits a Picker state. Each later position change stores that level and then emits
 * its display text. The state flow starts as Default and the text flow starts as an empty
 * resource.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlaybackVolumeViewModel(
    private val playbackPreferencesManager: PlaybackPreferences,
) : ViewModel() {

    private val mutableState = MutableStateFlow<VolumeState>(VolumeState.Default)
    val state: StateFlow<VolumeState> = mutableState.asStateFlow()

    private val mutableText = MutableStateFlow(TextResource.empty())
    val text: StateFlow<TextResource> = mutableText.asStateFlow()

    // Levels from 0.2 to 1.0 in steps of 0.1, built with BigDecimal to avoid float drift
    private val speeds: List<Float> =
        generateSequence(BigDecimal(0.2f.toString())) { it.add(BigDecimal(0.1f.toString())) }
            .takeWhile { it <= BigDecimal(1f.toString()) }
            .map { it.toFloat() }
            .toList()

    init {
        setupView()
    }

    private fun sendPickerState(selectedPosition: Int) {
        val volumeSpeeds: List<String> = speeds.map { it.toString() }

        viewModelScope.launch {
            mutableState.emit(VolumeState.Picker(items = volumeSpeeds, selectedPosition, 2))
        }
    }

    private fun setupView() {
        viewModelScope.launch {
            // The stored volume is read once at setup, and later changes to the preference do not
            // move the picker.
            val currentVolume = playbackPreferencesManager.volume.value.toFloat()
            // Fall back to the 1.0 level when the stored volume is not one of the levels
            val selectedPosition = speeds
                .indexOfFirst { it == currentVolume }
                .let {
                    // A stored volume of 0.75 matches no level, so index 8, which holds the 1.0
                    // level, is selected instead.
                    if (it < 0) speeds.indexOfFirst { it == 1.0f }
                    else it
                }
            sendPickerState(selectedPosition = selectedPosition)
        }
    }

    fun onPickerPositionChanged(position: Int) {
        // Negative positions return here before the level list is indexed.
        if (position < 0) {
            return
        }
        val newVolume = speeds[position]
        val volumeText = PlaybackSpeedMapper.toText(newVolume)
        viewModelScope.launch {
            // The text is emitted only after setVolume returns, so it follows the saved value.
            playbackPreferencesManager.setVolume(newVolume)
            mutableText.emit(volumeText)
        }
    }

    companion object
}
