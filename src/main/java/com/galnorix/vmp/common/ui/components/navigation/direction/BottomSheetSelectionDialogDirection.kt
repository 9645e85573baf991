/*
 * Opens a selection sheet described entirely by its config object, with a key chosen by the caller
 * for its results.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig

internal class BottomSheetSelectionDialogDirection(
    val config: BottomSheetSelectionDialogConfig,
    override val resultKey: String,
) : WithResultDirection {

    sealed interface Result {

        /**
         * Single reports one String id. Multiple reports a List<Any>, so a receiver must cast the
         * ids itself.
         */
        sealed interface OnSelectionChanged : Result {

            class Single(val itemId: String) : OnSelectionChanged

            class Multiple(val itemsId: List<Any>) : OnSelectionChanged
        }
    }
}
