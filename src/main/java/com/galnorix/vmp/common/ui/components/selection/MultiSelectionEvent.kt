/*
 * Events the multi-selection menu sends to its owner: select all, close, or a chosen action.
 */
package com.galnorix.vmp.common.ui.components.selection

sealed interface MultiSelectionEvent {

    data object SelectAll : MultiSelectionEvent

    data object Close : MultiSelectionEvent

    class ActionSelected(val action: MultiSelectionAction) : MultiSelectionEvent
}
