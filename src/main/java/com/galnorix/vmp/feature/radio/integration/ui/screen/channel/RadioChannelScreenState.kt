/*
 * This is the top-level screen state, either Content or Error, which holds the Throwable behind
 * the failure.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

sealed interface RadioChannelScreenState {
    data object Content : RadioChannelScreenState
    /**
     * Error is a plain class rather than a data class, so two Error values are equal only when
     * they are the same object.
     */
    class Error(val error: Throwable) : RadioChannelScreenState
}
