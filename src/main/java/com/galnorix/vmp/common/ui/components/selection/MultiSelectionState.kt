/*
 * Menu state, either hidden or shown with a selected count and its actions.
 */
package com.galnorix.vmp.common.ui.components.selection

sealed interface MultiSelectionState {
    data object Hide : MultiSelectionState

    class Show(
        val selectedCount: Int,
        val actions: List<MultiSelectionAction>,
    ) : MultiSelectionState
}
