/*
 * Exposes a speed picker built from fixed speeds 0.5 to 2.0 in 0.25 steps, preselecting the stored
 * speed, and saves each picked speed while publishing its formatted label as the title. The init
 * block launches a coroutine that reads the stored speed and emits the picker state, and later
 * position changes write back to preferences.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlaybackSpeedViewModel(
    private val playbackPreferencesManager: PlaybackPreferences,
) : ViewModel() {

    private val _pickerState: MutableStateFlow<PickerState> = MutableStateFlow(PickerState.Default)
    val pickerState: StateFlow<PickerState> = _pickerState.asStateFlow()

    private val _title: MutableStateFlow<TextResource> = MutableStateFlow(TextResource.empty())
    val title: StateFlow<TextResource> = _title.asStateFlow()

    private val speedFormatter: PlaybackSpeedFormatter = PlaybackSpeedFormatter

    private val speeds: List<Float> = speedOptions()

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            // Configure picker to match current value
            val value: Float = playbackPreferencesManager.playbackSpeed.value.toFloat()
            // An exact float comparison is used; a stored speed not in the list, such as 1.1,
            // gives -1 and falls back to 1.0 at index 2.
            val index: Int = (speeds.indexOfFirst { speed -> speed == value }
                // Handle case if value is unknown
                .takeIf { index -> index >= 0 }
                // Select default
                ?: speeds.indexOfFirst { speed -> speed == 1f }
                    )
            sendPickerState(index)
        }
    }

    private fun speedOptions(): List<Float> {
        // Stepping in BigDecimal built from strings keeps additions exact, yielding seven values,
        // 0.5, 0.75, up to 2.0, since takeWhile keeps 2.0 itself.
        val step = BigDecimal(0.25f.toString())
        val limit = BigDecimal(2f.toString())
        return generateSequence(seed = BigDecimal(0.5f.toString())) { decimal -> decimal + step }
            .takeWhile { decimal -> decimal <= limit }
            .map(BigDecimal::toFloat)
            .toList()
    }

    fun onPickerPositionChanged(position: Int) {
        // Negative positions are ignored; valid positions index the same list the picker options
        // were built from.
        if (position < 0) return
        val speed = speeds[position]
        val title = speedFormatter.format(speed)
        // The speed is saved before the title is emitted, so the title changes only after the save
        // call returns.
        viewModelScope.launch {
            playbackPreferencesManager.savePlaybackSpeed(speed)
            _title.emit(title)
        }
    }

    private fun sendPickerState(selectedPosition: Int) {
        // Labels come from Float.toString, so 0.75 becomes "0.75" and 2.0 becomes "2.0".
        val options = speeds.map { speed -> speed.toString() }
        viewModelScope.launch {
            val state = PickerState.Loaded(
                options = options,
                selectedPosition = selectedPosition,
                decimals = 2
            )
            _pickerState.emit(state)
        }
    }

    companion object
}
