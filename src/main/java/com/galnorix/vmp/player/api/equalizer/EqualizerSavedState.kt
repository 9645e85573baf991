/*
 * Serializable form of equalizer settings: each variant has its own enabled flag and holds either
 * a custom band array or a genre name; EqualizerStateMapper converts it to and from
 * EqualizerState.
 */
package com.galnorix.vmp.player.api.equalizer

import kotlinx.serialization.Serializable

@Serializable
sealed interface EqualizerSavedState {
    @Serializable
    class Custom(
        val enabled: Boolean,
        val bands: IntArray
    ) : EqualizerSavedState

    @Serializable
    class Genre(
        val enabled: Boolean,
        val name: Name
    ) : EqualizerSavedState {
        enum class Name {
            Acoustic,
            BassBoost,
            Classical,
            Electronic,
            HipHop,
            Pop,
            Rock
        }
    }
}
