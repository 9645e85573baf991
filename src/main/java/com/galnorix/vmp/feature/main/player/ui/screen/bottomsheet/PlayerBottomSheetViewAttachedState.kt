/*
 * Renders each state the view model emits onto this sheet, suspending the caller for as long as
 * collection runs.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

internal suspend fun PlayerBottomSheetView.collectAttachedState() {
    viewModel.state.collect { state ->
        emitSheetState(state)
    }
}

internal fun PlayerBottomSheetView.emitSheetState(state: PlayerSheetState) {
    render(state)
}
