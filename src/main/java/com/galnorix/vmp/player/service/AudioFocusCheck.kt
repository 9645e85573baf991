/*
 * Runs audio focus handling only while the handleAudioFocus setting is enabled.
 */
package com.galnorix.vmp.player.service

import kotlinx.coroutines.flow.first

internal suspend fun MusicService.onAudioFocusChanged(focusChange: Int) {
    // first() suspends until the flow emits once and reads the setting anew on each focus change.
    val audioFocusEnabled = playerControls.handleAudioFocus.first()
    if (audioFocusEnabled) {
        handleAudioFocusChange(focusChange)
    }
}
