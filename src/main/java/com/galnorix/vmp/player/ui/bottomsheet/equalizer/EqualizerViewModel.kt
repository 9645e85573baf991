/*
 * Turns equalizer manager state into screen state, and screen intents into manager calls. One
 * coroutine collects the manager's state and emits a fresh Content for each update. Another
 * coroutine drains the intent channel that sendIntent feeds. Chip positions index the fixed
 * presets list. Band edits are written into the current Content's array before a delayed setBands.
 */
package com.galnorix.vmp.player.ui.bottomsheet.equalizer

import androidx.lifecycle.viewModelScope

import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.player.api.equalizer.EqualizerManagerInternal
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.mapper.EqualizerGenreToUiMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class EqualizerViewModel(private val equalizerManager: EqualizerManagerInternal) : MvvmViewModel() {

    private val mutableState = MutableStateFlow<EqualizerScreenState>(EqualizerScreenState.Idle)
    val state = mutableState.asStateFlow()

    private val intents = Channel<EqualizerScreenIntent>(Channel.BUFFERED)

    /**
     * Holds the pending delayed setBands, so that a newer band change can cancel it.
     */
    private var setBandsJob: Job? = null

    private val genreMapper = EqualizerGenreToUiMapper()
    private val presets = buildPresets()

    /**
     * Runs after the initializers above, so presets and genreMapper are ready when the collectors
     * use them.
     */
    init {
        handleEqualizerState()

        subscribeIntents()
    }

    fun sendIntent(intent: EqualizerScreenIntent) {
        viewModelScope.launch { intents.send(intent) }
    }

    private fun subscribeIntents() {
        viewModelScope.launch {
            // Every intent is handled; a rapid burst of slider moves becomes one setBands call
            // 25 ms after the last one.
            intents.receiveAsFlow()
                .collectLatest(::handleIntent)
        }
    }

    private fun buildPresets(): List<EqualizerState.Preset.Genre> {
        // setOf keeps insertion order, so this order is the chip order that OnChipButtonClick
        // positions index.
        return setOf(
            EqualizerState.Preset.Genre.Acoustic,
            EqualizerState.Preset.Genre.BassBoost,
            EqualizerState.Preset.Genre.HipHop,
            EqualizerState.Preset.Genre.Pop,
            EqualizerState.Preset.Genre.Rock,
            EqualizerState.Preset.Genre.Electronic,
            EqualizerState.Preset.Genre.Classical
        ).toList()
    }

    private fun handleEqualizerState() {
        viewModelScope.launch {
            // A custom, non-Genre preset casts to null, so no chip is selected.
            equalizerManager.state.collectLatest { state ->
                val content = EqualizerScreenState.Content(
                    isEnabled = state.enabled,
                    bandValues = state.preset.bands,
                    chipButtons = presets.map { refPreset ->
                        EqualizerScreenState.Content.ChipButton.Preset(
                            genreMapper.mapGenre(refPreset),
                            isSelected = refPreset == (state.preset as? EqualizerState.Preset.Genre)
                        )
                    },
                    scrollToSelected = mutableState.value is EqualizerScreenState.Idle
                )
                // Content isn't a data class, so every new instance counts as a change and is
                // emitted.
                mutableState.emit(content)
            }
        }
    }

    private fun handleIntent(intent: EqualizerScreenIntent) {
        when (intent) {
            is EqualizerScreenIntent.OnChipButtonClick -> {
                handlePresetClick(intent.position)
            }

            is EqualizerScreenIntent.OnSwitchStateChanged -> {
                viewModelScope.launch { equalizerManager.setEnabled(intent.newState) }
            }

            is EqualizerScreenIntent.OnBandValueChange -> {
                (mutableState.value as? EqualizerScreenState.Content)?.bandValues?.run {
                    set(intent.band, intent.value)

                    // Cancelling here drops the earlier moves: moves at 0, 10 and 20 ms leave only
                    // the job launched at 20 ms.
                    setBandsJob?.cancel()
                    setBandsJob = viewModelScope.launch {
                        delay(25L)
                        // this@run is the edited bandValues array held by the current Content; no
                        // new state is emitted.
                        equalizerManager.setBands(this@run)
                    }
                }
            }
        }
    }

    private fun handlePresetClick(position: Int) {
        // position must be in 0 until presets.size (0 is Acoustic, 6 is Classical); any other
        // value throws on lookup.
        viewModelScope.launch { equalizerManager.setGenre(presets[position]) }
    }
}
