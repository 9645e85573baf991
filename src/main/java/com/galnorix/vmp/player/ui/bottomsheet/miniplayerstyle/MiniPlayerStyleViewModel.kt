/*
 * Mirrors the stored mini player style as screen state and writes button toggles back to playback
 * preferences. On construction it collects the preference flow, mapping each style into a Content
 * state; until the first emission the state is Idle. Toggle handlers save the change, and the UI
 * sees it only when the flow emits again.
 */
package com.galnorix.vmp.player.ui.bottomsheet.miniplayerstyle

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerInternal
import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MiniPlayerStyleViewModel(
    private val playbackPreferencesManager: PlaybackPreferencesManagerInternal
) : MvvmViewModel() {

    /**
     * Starts as Idle; once the first style arrives, each later emission replaces it with a new
     * Content.
     */
    private val mutableState = MutableStateFlow<MiniPlayerScreenState>(MiniPlayerScreenState.Idle)
    val state: StateFlow<MiniPlayerScreenState> = mutableState.asStateFlow()

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            playbackPreferencesManager.miniPlayerStyle
                .onEach { style ->
                    mutableState.emit(
                        MiniPlayerScreenState.Content(
                            skipNextButtonVisible = style.skipNextButton,
                            skipPrevButtonVisible = style.skipPrevButton,
                            closeButtonVisible = style.closeButton
                        )
                    )
                }
                .collect()
        }
    }

    private suspend fun fetchStyle(): MiniPlayerStyle {
        // first() reads the current style once and then stops collecting.
        return playbackPreferencesManager.miniPlayerStyle.first()
    }

    private suspend fun updateStyle(style: MiniPlayerStyle) {
        playbackPreferencesManager.setMiniPlayerStyle(style)
    }

    fun onCloseButtonStateChanged(visible: Boolean) {
        viewModelScope.launch {
            // Only closeButton changes; the other flags keep the values read by fetchStyle.
            val style = fetchStyle().copy(closeButton = visible)
            updateStyle(style)
        }
    }

    fun onSkipNextButtonStateChanged(visible: Boolean) {
        viewModelScope.launch {
            val style = fetchStyle().copy(skipNextButton = visible)
            updateStyle(style)
        }
    }

    fun onSkipPrevButtonStateChanged(visible: Boolean) {
        viewModelScope.launch {
            val style = fetchStyle().copy(skipPrevButton = visible)
            updateStyle(style)
        }
    }
}
