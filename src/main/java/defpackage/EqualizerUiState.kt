/*
 * Equalizer screen state: Idle, or Ready with the enabled flag, band values and preset chips.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface EqualizerUiState {

    data object Idle : EqualizerUiState

    /**
     * Ready is not a data class, so two instances are equal only when they are the same object.
     */
    class Ready(
        val isEnabled: Boolean,
        val bandValues: IntArray,
        val chipButtons: List<Chip>,
        val scrollToSelected: Boolean,
    ) : EqualizerUiState {

        sealed interface Chip {
            val title: TextResource

            /**
             * Название пресета и признак его выбора
             */
            data class Preset(
                override val title: TextResource,
                val isSelected: Boolean,
            ) : Chip
        }
    }
}
