package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Saved equalizer state: either custom band levels or a genre preset.
 *
 * @property enabled Whether the equalizer is currently enabled
 */
@Serializable
@SerialName("com.galnorix.vmp.player.api.equalizer.EqualizerSavedState")
sealed interface EqualizerSavedState {
    /**
     * Fixed serial names keep stored data readable even if the class is renamed or moved.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.player.api.equalizer.EqualizerSavedState.Custom")
    class Custom(
        override val enabled: Boolean,
        val bands: IntArray,
    ) : EqualizerSavedState

    @Serializable
    @SerialName("com.galnorix.vmp.player.api.equalizer.EqualizerSavedState.Genre")
    class Genre(
        override val enabled: Boolean,
        @SerialName("name")
        val type: Name,
    ) : EqualizerSavedState {
        /**
         * Constants are encoded by name: renaming or removing one breaks decoding of saved states,
         * but reordering does not.
         */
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

    /**
     * Shared by both cases, so the enabled flag is kept whichever mode is saved.
     */
    val enabled: Boolean
}
