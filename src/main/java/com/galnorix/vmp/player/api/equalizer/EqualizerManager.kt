package com.galnorix.vmp.player.api.equalizer

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view. Changes go through EqualizerManagerInternal.
 */
interface EqualizerManager {

    /**
     * Значение для состояния по дефолту
     * @See Preset.Custom и false для enabled
     */

    val state: StateFlow<EqualizerState>
}
