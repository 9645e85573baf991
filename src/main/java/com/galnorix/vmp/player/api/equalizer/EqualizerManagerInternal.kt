/*
 * Adds suspend setters to the read-only EqualizerManager; each one changes the equalizer state.
 */
package com.galnorix.vmp.player.api.equalizer

import com.galnorix.vmp.player.api.equalizer.EqualizerState.Preset

interface EqualizerManagerInternal : EqualizerManager {
    suspend fun setGenre(genre: Preset.Genre)
    suspend fun setBands(bands: IntArray)
    suspend fun setEnabled(isEnabled: Boolean)
}
