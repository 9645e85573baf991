/*
 * Lists the states the bottom sheet renders. Content carries the optional title and the card items
 * for the list. Loading and Error carry no data.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

internal sealed interface CommonContentListCardScreenState {
    class Content(
        val title: TextResource?,
        val items: List<ItemCommonContentListCardUi>,
    ) : CommonContentListCardScreenState

    data object Loading : CommonContentListCardScreenState
    class Error : CommonContentListCardScreenState
}
