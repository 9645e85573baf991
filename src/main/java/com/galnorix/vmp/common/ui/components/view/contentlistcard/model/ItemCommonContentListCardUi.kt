/*
 * Models a whole content list card as a parcelable list item, with an optional title, its rows and
 * its placing. Its content check reuses each row's own hasSameContent, so a change inside any row
 * makes the card differ.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.model

import android.os.Parcelable
import com.galnorix.core.utils.collections.contentEqualsWith as equalsWith
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import kotlinx.parcelize.Parcelize

@Parcelize
class ItemCommonContentListCardUi (
    override val uiId: String,
    val title: TextResource?,
    val items : List<ItemCommonContentListCardElementUi>,
    val placing : Placing = Placing.OnSurface
) : BaseListItem, Parcelable{
    /**
     * Both placings are data objects, so the equality check in hasSameContent works on them
     * directly.
     */
    sealed interface Placing : Parcelable{

        @Parcelize
        data object OnSurface : Placing

        @Parcelize
        data object OnSurfaceContainer : Placing
    }

    override val itemId: String
        get() = uiId

    override fun hasSameContent(item: BaseListItem): Boolean {
        // A card never matches any other kind of list item.
        if (item !is ItemCommonContentListCardUi) return false

       // Title and placing are compared, then the child items, each pair through its own hasSameContent.
       return title == item.title &&
           placing == item.placing &&
           items.equalsWith(item.items) { item1, item2 -> item1.hasSameContent(item2) }
    }
}
