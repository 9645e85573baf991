/*
 * Models the rows of the order preview list. Both subtypes take their itemId from uiId, so diffing
 * matches rows by uiId, while content comparison is defined per subtype.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

sealed interface ItemLocalMediaOrderElement : BaseListItem {
    override val uiId: String

    /**
     * Because itemId is uiId, every element in one list needs a distinct uiId for the differ to
     * match rows correctly.
     */
    override val itemId get() = uiId

    class Highlight(
        override val uiId: String,
        val orderPositionText: TextResource
    ) : ItemLocalMediaOrderElement {

        /**
         * A Highlight has the same content only as another Highlight with an equal
         * orderPositionText. Any other item type compares as changed.
         */
        override fun hasSameContent(item: BaseListItem): Boolean {
            return when (item) {
                is Highlight -> orderPositionText == item.orderPositionText
                else -> false
            }
        }
    }

    class Default(
        override val uiId: String
    ) : ItemLocalMediaOrderElement
}
