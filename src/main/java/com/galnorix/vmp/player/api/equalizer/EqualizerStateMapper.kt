/*
 * Converts equalizer settings in both directions between the runtime EqualizerState and the
 * serializable EqualizerSavedState. Custom bands pass through as the same array instance, while
 * genres map one to one between data objects and enum names through the two helper methods. The
 * class holds no state, so its methods can be called in any order.
 */
package com.galnorix.vmp.player.api.equalizer

internal class EqualizerStateMapper {
    /**
     * The enabled flag is copied as is, and a genre name becomes its preset object; for example,
     * Name.Rock gives Genre.Rock with its fixed bands.
     */
    fun fromSavedState(savedState: EqualizerSavedState): EqualizerState =
        when (savedState) {
            is EqualizerSavedState.Custom -> {
                EqualizerState(
                    enabled = savedState.enabled,
                    preset = EqualizerState.Preset.Custom(savedState.bands),
                )
            }

            is EqualizerSavedState.Genre -> {
                EqualizerState(
                    enabled = savedState.enabled,
                    preset = toPresetGenre(savedState.name),
                )
            }
        }

    /**
     * Inverse of fromSavedState: a genre keeps only its name, because its bands are fixed in the
     * preset object.
     */
    fun toSavedState(equalizerState: EqualizerState): EqualizerSavedState =
        when (val preset = equalizerState.preset) {
            is EqualizerState.Preset.Custom -> {
                EqualizerSavedState.Custom(
                    enabled = equalizerState.enabled,
                    bands = preset.bands,
                )
            }

            is EqualizerState.Preset.Genre -> {
                EqualizerSavedState.Genre(
                    enabled = equalizerState.enabled,
                    name = toGenreName(preset)
                )
            }
        }

    /**
     * Both when blocks are exhaustive expressions, so adding a genre to either the sealed
     * interface or the enum fails compilation until both mappings are extended.
     */
    fun toGenreName(genre: EqualizerState.Preset.Genre): EqualizerSavedState.Genre.Name {
        return when (genre) {
            EqualizerState.Preset.Genre.Acoustic -> EqualizerSavedState.Genre.Name.Acoustic
            EqualizerState.Preset.Genre.BassBoost -> EqualizerSavedState.Genre.Name.BassBoost
            EqualizerState.Preset.Genre.Classical -> EqualizerSavedState.Genre.Name.Classical
            EqualizerState.Preset.Genre.Electronic -> EqualizerSavedState.Genre.Name.Electronic
            EqualizerState.Preset.Genre.HipHop -> EqualizerSavedState.Genre.Name.HipHop
            EqualizerState.Preset.Genre.Pop -> EqualizerSavedState.Genre.Name.Pop
            EqualizerState.Preset.Genre.Rock -> EqualizerSavedState.Genre.Name.Rock
        }
    }

    /**
     * Mirror of toGenreName; the two must match entry for entry so that a genre comes back
     * unchanged after a save and restore round trip.
     */
    fun toPresetGenre(name: EqualizerSavedState.Genre.Name): EqualizerState.Preset.Genre {
        return when (name) {
            EqualizerSavedState.Genre.Name.Acoustic -> EqualizerState.Preset.Genre.Acoustic
            EqualizerSavedState.Genre.Name.BassBoost -> EqualizerState.Preset.Genre.BassBoost
            EqualizerSavedState.Genre.Name.Classical -> EqualizerState.Preset.Genre.Classical
            EqualizerSavedState.Genre.Name.Electronic -> EqualizerState.Preset.Genre.Electronic
            EqualizerSavedState.Genre.Name.HipHop -> EqualizerState.Preset.Genre.HipHop
            EqualizerSavedState.Genre.Name.Pop -> EqualizerState.Preset.Genre.Pop
            EqualizerSavedState.Genre.Name.Rock -> EqualizerState.Preset.Genre.Rock
        }
    }
}
