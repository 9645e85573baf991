/*
 * The closed set of alert outcomes, one per button click, so a when over them can be exhaustive.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

internal sealed interface BottomSheetAlertDialogResult {

    data object OnPositiveButtonClick : BottomSheetAlertDialogResult

    data object OnNegativeButtonClick : BottomSheetAlertDialogResult
}
