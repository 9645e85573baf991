/*
 * Marks single-choice configs, which selects the single-selection click branch.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection

internal val BottomSheetSelectionDialogConfig.isSingle: Boolean get() = mode is BottomSheetSelectionDialogConfig.Mode.Single
