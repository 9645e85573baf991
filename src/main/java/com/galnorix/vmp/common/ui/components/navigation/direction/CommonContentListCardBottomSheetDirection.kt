/*
 * Opens a content list card sheet with an optional title, the card items and a key chosen by the
 * caller for its results.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

internal class CommonContentListCardBottomSheetDirection(
    val title: TextResource?,
    val items: List<ItemCommonContentListCardUi>,
    override val resultKey: String,
) : WithResultDirection {

    sealed interface Result {

        /**
         * Carries the simple general element that was tapped, so only that element kind can be
         * reported as clicked.
         */
        class OnItemClicked(val item: ItemCommonContentListCardElementUi.General.Simple) : Result

        /**
         * Has no fields, so a receiver learns only that some check state changed, not which item
         * changed or to what.
         */
        class OnItemCheckedChanged : Result
    }
}
