/*
 * Defines the two button-click intents that the alert bottom sheet's view model handles.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert

sealed interface BottomSheetAlertDialogIntent {

    data object OnPositiveButtonClick : BottomSheetAlertDialogIntent

    data object OnNegativeButtonClick : BottomSheetAlertDialogIntent
}
