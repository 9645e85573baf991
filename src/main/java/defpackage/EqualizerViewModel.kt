/*
 * Turns the equalizer manager's state into screen state and sends screen intents back to the
 * manager. The init block starts two coroutines in viewModelScope. One maps each manager state to
 * a Content state that lists the seven fixed presets. The other drains the intent channel that
 * sendIntent fills. Band changes are written into the current gains array and passed to the
 * manager after a short delay through setGainsJob. Preset clicks and enable toggles call the
 * manager directly, each in its own coroutine.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EqualizerViewModel(
    private val equalizerManager: EqualizerManager
) : ViewModel() {
    /**
     * The state stays Idle until the manager emits its first state.
     */
    private val _state = MutableStateFlow<EqualizerUiState>(EqualizerUiState.Idle)
    val state = _state.asStateFlow()

    /**
     * send suspends only when the buffer is full, and then only the coroutine launched by
     * sendIntent waits, never the caller.
     */
    private val intentChannel = Channel<EqualizerScreenIntent>(Channel.BUFFERED)

    private var setGainsJob: Job? = null

    private val genreMapper = GenreMapper()
    /**
     * The order matters: PresetClick.index is a position in this list, so it must be in 0..6.
     */
    private val presets = buildList {
        this.add(EqualizerPreset.Preset1)
        this.add(EqualizerPreset.Preset2)
        this.add(EqualizerPreset.Preset3)
        this.add(EqualizerPreset.Preset4)
        this.add(EqualizerPreset.Preset5)
        this.add(EqualizerPreset.Preset6)
        this.add(EqualizerPreset.Preset7)
    }

    init {
        handleEqualizerState()
        subscribeIntents()
    }

    fun sendIntent(intent: EqualizerScreenIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    private fun handleEqualizerState() {
        viewModelScope.launch {
            // collectLatest drops the mapping for an older manager state once a newer one arrives.
            equalizerManager.state.collectLatest { equalizerState ->
                val presets = presets.map { preset ->
                    EqualizerUiState.PresetItem(
                        title = genreMapper.map(preset),
                        isApplied = preset == equalizerState.preset as? EqualizerPreset
                    )
                }
                // isVisualizationEnabled is true only for the first Content after Idle; every
                // later emission sees Content and sets it false.
                _state.emit(EqualizerUiState.Content(
                    isEnabled = equalizerState.enabled,
                    gains = equalizerState.preset.gains,
                    presets = presets,
                    isVisualizationEnabled = _state.value is EqualizerUiState.Idle
                ))
            }
        }
    }

    private fun subscribeIntents() {
        viewModelScope.launch {
            // Every intent is handled; band changes update the gains at once, and a rapid burst
            // of band drags becomes one setGains call 25 ms after the last one.
            intentChannel.receiveAsFlow().collectLatest(::handleIntent)
        }
    }

    private fun handleIntent(intent: EqualizerScreenIntent) {
        when (intent) {
            is EqualizerScreenIntent.BandChange -> {
                val oldState = _state.value
                when (oldState) {
                    is EqualizerUiState.Content -> {
                        // The new gain is written into the array held by the current Content in
                        // place, and no new state is emitted here.
                        val gains = oldState.gains
                        // Band changes are dropped when the state is not Content or the gains are
                        // null.
                        if (gains != null) {
                            gains[intent.band] = intent.gain
                            // Each cancel restarts the wait: drags at 0, 10 and 20 ms give one
                            // setGains at about 45 ms that carries all three values.
                            setGainsJob?.cancel()
                            setGainsJob = viewModelScope.launch {
                                delay(25)
                                equalizerManager.setGains(gains)
                            }
                        }
                    }

                    else -> {}
                }
            }

            is EqualizerScreenIntent.PresetClick -> {
                handlePresetClick(intent.index)
            }

            is EqualizerScreenIntent.ToggleEnabled -> {
                viewModelScope.launch {
                    equalizerManager.setEnabled(intent.enabled)
                }
            }
        }
    }

    private fun handlePresetClick(index: Int) {
        viewModelScope.launch {
            val preset = presets[index]
            equalizerManager.applyPreset(preset)
        }
    }
}
