/*
 * Models the equalizer sheet's screen: Idle until the first equalizer state arrives, then Content
 * with the switch, band levels and genre chips.
 */
package com.galnorix.vmp.player.ui.bottomsheet.equalizer

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface EqualizerScreenState {

    data object Idle : EqualizerScreenState

    /**
     * A plain class, so two Content values are equal only when they are the same instance.
     */
    class Content(
        val isEnabled: Boolean,
        val bandValues: IntArray,
        val chipButtons: List<ChipButton>,
        val scrollToSelected: Boolean
    ) : EqualizerScreenState {

        sealed interface ChipButton {

            val title: TextResource

            data class Preset(
                override val title: TextResource,
                val isSelected: Boolean
            ) : ChipButton
        }
    }
}
