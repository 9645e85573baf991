/*
 * These are the load states of a channel's history list: loading, a list of items, or empty.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

sealed interface RadioChannelHistoryState {
    data object Loading : RadioChannelHistoryState
    /**
     * The items are untyped, so readers must cast each element, and as a plain class two Content
     * values are equal only when they are the same instance.
     */
    class Content(val items: List<*>) : RadioChannelHistoryState
    data object Empty : RadioChannelHistoryState
}
