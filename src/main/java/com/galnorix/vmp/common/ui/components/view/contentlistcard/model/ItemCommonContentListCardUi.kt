package com.galnorix.vmp.common.ui.components.view.contentlistcard.model

import android.os.Parcelable
import com.galnorix.core.utils.collections.equalsWith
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
    sealed interface Placing : Parcelable{

        @Parcelize
        data object OnSurface : Placing

        @Parcelize
        data object OnSurfaceContainer : Placing
    }

    override val stableId: String
        get() = uiId

    override fun areContentsTheSame(item: BaseListItem): Boolean {
        if (item !is ItemCommonContentListCardUi) return false

       // Only the child items are compared, each pair through its own areContentsTheSame. A change
       // to title or placing alone is not seen here.
       return items.equalsWith(item.items) { item1, item2 -> item1.areContentsTheSame(item2) }
    }
}
