package com.galnorix.vmp.feature.main.sleep.timer.ui.screen

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Sealed, so the when in handleState must cover every state.
 */
sealed interface SleepTimerBottomSheetState {

    /**
     * This is an initial state, and shows user nothing.
     */
    data object Uninitialized : SleepTimerBottomSheetState

    /**
     * [items] is a list of numbers to be shown.
     * [selectedItem] is a number that is selected by default.
     * [labelStep] determines an every nth item, the label will be shown under.
     * [indicatorColor], [labelColor], [lineColor] are colors that picker should use.
     */
    class Picker(
        val items: List<String>,
        val selectedItem: Int,
        val labelStep: Int,
        val indicatorColor: ColorResource,
        val labelColor: ColorResource,
        val lineColor: ColorResource
    ) : SleepTimerBottomSheetState

    /**
     * [remainingTime] is the remaining sleep time to be shown.
     */
    class CountDownTimer(
        val remainingTime: TextResource
    ) : SleepTimerBottomSheetState
}
