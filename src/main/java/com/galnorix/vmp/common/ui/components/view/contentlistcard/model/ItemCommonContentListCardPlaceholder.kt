/*
 * Describes a placeholder card with a title that is absent, a Placeholder marker or real text, and
 * an itemCount.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Without an explicit uiId, every placeholder gets the same id: the class's simple name.
 */
class ItemCommonContentListCardPlaceholder(
    override val uiId: String = ItemCommonContentListCardPlaceholder::class.java.simpleName,
    val title : Title?,
    val itemCount : Int
) : BaseListItem{
    sealed interface Title{

        data object Placeholder : Title

        class Text(val value : TextResource) : Title
    }

    override val itemId: String
        get() = uiId
}
