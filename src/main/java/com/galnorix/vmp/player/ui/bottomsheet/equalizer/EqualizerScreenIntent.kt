/*
 * Lists the user actions the equalizer sheet sends to its view model: chip taps by position, band
 * value changes and switch toggles.
 */
package com.galnorix.vmp.player.ui.bottomsheet.equalizer

internal sealed interface EqualizerScreenIntent {
    class OnChipButtonClick(val position: Int) : EqualizerScreenIntent
    class OnBandValueChange(val band: Int, val value: Int) : EqualizerScreenIntent
    class OnSwitchStateChanged(val newState: Boolean) : EqualizerScreenIntent
}
