/*
 * Lists the intents the bottom sheet sends its view model; a tap on a simple list value is the
 * only one.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi

internal sealed interface CommonContentListCardScreenIntent {
    class OnItemClick(
        val item: ItemCommonContentListCardElementUi.General.Simple
    ): CommonContentListCardScreenIntent
}
