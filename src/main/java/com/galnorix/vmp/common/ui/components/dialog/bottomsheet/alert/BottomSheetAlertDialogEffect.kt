/*
 * One-shot events from the view model; CloseDialog makes the fragment dismiss itself.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert

sealed interface BottomSheetAlertDialogEffect {
    data object CloseDialog : BottomSheetAlertDialogEffect
}
