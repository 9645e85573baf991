/*
 * Holds the radio main page states: loading, listed content, or a failure.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main

import com.galnorix.vmp.feature.radio.integration.ui.screen.main.model.RadioMainPageItemUi

sealed interface RadioMainPageState {

    data object Loading : RadioMainPageState
    /**
     * The page reads spanSizes by position, so spanSizes[i] gives the grid cells that items[i]
     * spans.
     */
    class Content(val items: List<RadioMainPageItemUi>, val spanSizes: List<Int>) : RadioMainPageState
    class Error(val error: Throwable) : RadioMainPageState
}
