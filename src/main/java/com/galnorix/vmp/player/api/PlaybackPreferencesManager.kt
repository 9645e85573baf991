/*
 * Read-only view of playback settings, each held as a StateFlow so callers can read the current
 * value synchronously and also observe changes; only the equalizer state can be null.
 */
package com.galnorix.vmp.player.api

import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle
import kotlinx.coroutines.flow.StateFlow

interface PlaybackPreferencesManager {
    val equalizerState: StateFlow<EqualizerState?>
    val volume: StateFlow<Float>
    val speed: StateFlow<Float>
    val keepScreenOn: StateFlow<Boolean>
    val handleAudioFocus: StateFlow<Boolean>
    val resumePlaybackAfterFocusLoss: StateFlow<Boolean>
    val miniPlayerStyle: StateFlow<MiniPlayerStyle>
}
